/*
 * Connects ChatListFragment's blacklist button, login prompt, login button and conversation
 * container fields to views in its layout, and routes clicks on the two buttons to viewBlackList
 * and gotoLogin. unbind undoes this exactly once: it nulls the fields and removes both listeners,
 * and a second call throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners after the
   * fragment fields are nulled.
   */
  private View view2131296433;

  private View view2131296450;

  @UiThread
  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.btn_black_list, "field 'ivBlackList' and method 'viewBlackList'");
    // castView checks that the found view is an ImageButton before it is assigned.
    target.ivBlackList = Utils.castView(view, R.id.btn_black_list, "field 'ivBlackList'", ImageButton.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBlackList();
      }
    });
    // Plain View fields need no type check beyond the lookup.
    target.unloginWrap = Utils.findRequiredView(source, R.id.unlogin_wrap, "field 'unloginWrap'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'gotoLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    target.rongCloudContainer = Utils.findRequiredView(source, R.id.rong_cloud_container, "field 'rongCloudContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlackList = null;
    target.unloginWrap = null;
    target.btnLogin = null;
    target.rongCloudContainer = null;

    // Uses the stored views rather than the fragment fields, which were cleared just above.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
