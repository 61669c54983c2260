/*
 * Connects NotificationSettingFragment's annotated fields to views found under a root view. It
 * also routes taps on tv_setting to onSettingClicked through a debouncing listener. unbind undoes
 * both, and it may run only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;

public class NotificationSettingFragment_ViewBinding implements Unbinder {
  private NotificationSettingFragment target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the target is gone.
   */
  private View view2131297424;

  @UiThread
  public NotificationSettingFragment_ViewBinding(final NotificationSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView* throws if the id is missing from source; the description string
    // names the field in that error.
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchButton.class);
    target.offWrap = Utils.findRequiredView(source, R.id.off_wrap, "field 'offWrap'");
    target.onWrap = Utils.findRequiredView(source, R.id.on_wrap, "field 'onWrap'");
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingClicked'");
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingFragment target = this.target;
    // A second unbind call fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationSwitch = null;
    target.offWrap = null;
    target.onWrap = null;

    // Detaching the listener stops a later tap from calling onSettingClicked on a fragment whose
    // fields are already null.
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
  }
}
