/*
 * Connects OpenPushFragment's switch and two label fields to views under a root view. It also
 * routes taps on choose_type and choose_city to their click methods through debouncing listeners.
 * unbind clears the fields and both listeners, and it may run only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;

public class OpenPushFragment_ViewBinding implements Unbinder {
  private OpenPushFragment target;

  /**
   * Holds the choose_type view so unbind can remove its listener.
   */
  private View view2131296495;

  /**
   * Holds the choose_city view so unbind can remove its listener.
   */
  private View view2131296494;

  @UiThread
  public OpenPushFragment_ViewBinding(final OpenPushFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the requested type.
    // The description string names the field in that error.
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch_setting, "field 'notificationSwitch'", SwitchButton.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_type_push, "field 'mTextView1'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_city_push, "field 'mTextView'", TextView.class);
    // The local variable view is reused for both click targets, so each one is saved to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.choose_type, "method 'onChooseTypeClicked'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city, "method 'onChooseCityClicked'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPushFragment target = this.target;
    // A second unbind call fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationSwitch = null;
    target.mTextView1 = null;
    target.mTextView = null;

    // Removing the listeners stops a late tap from calling a click method on a fragment whose
    // fields are now null.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
