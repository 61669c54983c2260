/*
 * Looks up the ViewPager and NavigationTabStrip in a MyAnnouncementFragment's layout and assigns
 * them to its fields; unbind sets those fields back to null. Both lookups throw if the id is not
 * found in source. unbind throws if it is called after the bindings were already cleared.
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

public class MyAnnouncementFragment_ViewBinding implements Unbinder {
  private MyAnnouncementFragment target;

  @UiThread
  public MyAnnouncementFragment_ViewBinding(MyAnnouncementFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", NavigationTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabStrip = null;
  }
}
