/*
 * Connects an ArtistListHostFragment to its inflated layout. The constructor writes the pager and
 * tab strip into the fragment's fields, and unbind nulls them so the fragment no longer holds the
 * torn-down views.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;

public class ArtistListHostFragment_ViewBinding implements Unbinder {
  private ArtistListHostFragment target;

  @UiThread
  public ArtistListHostFragment_ViewBinding(ArtistListHostFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the source view or the view found is not of
    // the requested class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", NavigationTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistListHostFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabStrip = null;
  }
}
