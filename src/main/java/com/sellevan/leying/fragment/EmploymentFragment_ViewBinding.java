/*
 * ButterKnife binding for EmploymentFragment. The constructor finds employ_tab_strip and
 * employ_viewpager under the given root, checks them as a NavigationTabStrip and a ViewPager, and
 * stores them in mTabStrip and mViewPager. unbind nulls both fields, and it may run only once per
 * binding, because a second call throws IllegalStateException.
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

public class EmploymentFragment_ViewBinding implements Unbinder {
  private EmploymentFragment target;

  @UiThread
  public EmploymentFragment_ViewBinding(EmploymentFragment target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.employ_tab_strip, "field 'mTabStrip'", NavigationTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.employ_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the null check above.
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
