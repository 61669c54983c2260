/*
 * Binds a RewardAcceptFragment to its layout by looking up the list and the intro text view by id
 * and assigning them to the fragment; no listeners are attached, so unbind only nulls those two
 * fields, and a second unbind throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class RewardAcceptFragment_ViewBinding implements Unbinder {
  private RewardAcceptFragment target;

  @UiThread
  public RewardAcceptFragment_ViewBinding(RewardAcceptFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reward_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.QMUILinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_sign_intro, "field 'QMUILinkTextView'", QMUILinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAcceptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.QMUILinkTextView = null;
  }
}
