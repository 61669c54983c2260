/*
 * ButterKnife binding for ArtistCenterPhotoViewerActivity. The constructor finds the pager, the
 * back button and the delete button in the source view, and fails with the field name if one is
 * missing or has the wrong type. The back button gets a debouncing listener that calls
 * onBackClicked. unbind clears the three fields and that listener, and works only once.
 */
package com.sellevan.leying.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.HackyViewPager;

public class ArtistCenterPhotoViewerActivity_ViewBinding implements Unbinder {
  private ArtistCenterPhotoViewerActivity target;

  /**
   * Keeps the back button so that unbind can detach its click listener.
   */
  private View view2131296432;

  @UiThread
  public ArtistCenterPhotoViewerActivity_ViewBinding(ArtistCenterPhotoViewerActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistCenterPhotoViewerActivity_ViewBinding(final ArtistCenterPhotoViewerActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'viewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistCenterPhotoViewerActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnBack = null;
    target.btnDelete = null;

    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
