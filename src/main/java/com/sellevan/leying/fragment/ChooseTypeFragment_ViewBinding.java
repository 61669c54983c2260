/*
 * ButterKnife binding for ChooseTypeFragment. The constructor finds rv_list under the given root
 * view and stores it in cateRecyclerView as a RecyclerView, and unbind clears that field again.
 * unbind may run only once per binding, because a second call throws IllegalStateException.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ChooseTypeFragment_ViewBinding implements Unbinder {
  private ChooseTypeFragment target;

  @UiThread
  public ChooseTypeFragment_ViewBinding(ChooseTypeFragment target, View source) {
    this.target = target;

    target.cateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'cateRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the null check above.
    this.target = null;

    target.cateRecyclerView = null;
  }
}
