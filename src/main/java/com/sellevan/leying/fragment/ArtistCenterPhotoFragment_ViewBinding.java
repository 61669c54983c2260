/*
 * ButterKnife binding for ArtistCenterPhotoFragment. The constructor finds the rv_list
 * RecyclerView inside the given source view and stores it in the fragment's recyclerView field,
 * and unbind clears both that field and the stored target.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistCenterPhotoFragment_ViewBinding implements Unbinder {
  private ArtistCenterPhotoFragment target;

  @UiThread
  public ArtistCenterPhotoFragment_ViewBinding(ArtistCenterPhotoFragment target, View source) {
    this.target = target;

    // source must be the inflated fragment layout. A missing view, or one that is not a
    // RecyclerView, throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistCenterPhotoFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
