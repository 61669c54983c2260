/*
 * Wires SettingFragment's @BindView fields and @OnClick methods to the inflated layout. Each
 * clickable row gets a DebouncingOnClickListener that forwards to the matching fragment method,
 * and the row view is kept in a field so unbind can detach its listener. unbind clears the bound
 * fields and the seven listeners once, and throws if called again.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Holds the logout row, the only view here that is both a bound field and a click target. The
   * six fields after it hold the click-only rows, in the order they are bound below.
   */
  private View view2131296770;

  private View view2131296809;

  private View view2131297257;

  private View view2131296469;

  private View view2131296586;

  private View view2131296514;

  private View view2131297256;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each found view is stored in its own field right away,
    // before the next lookup overwrites the local.
    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCacheSize'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The description names both the field and the method, so an error for a missing logout_wrap
    // id mentions both.
    view = Utils.findRequiredView(source, R.id.logout_wrap, "field 'logoutWrap' and method 'onLogout'");
    target.logoutWrap = view;
    view2131296770 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // should not call onLogout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    target.loginSplitLine = Utils.findRequiredView(source, R.id.login_split_line, "field 'loginSplitLine'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version_controller, "field 'tvVersion'", TextView.class);
    // From here on, the views are only click targets. No fragment field receives them, and the
    // stored reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.notify_wrap, "method 'onNotifyClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_open_push, "method 'onOpenPushClicked'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_wrap, "method 'onCacheClicked'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_wrap, "method 'onFeedbackClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_wrap, "method 'onContactClicked'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_terms_wrap, "method 'viewServiceTerm'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewServiceTerm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.tvCacheSize = null;
    target.tvMobile = null;
    target.logoutWrap = null;
    target.loginSplitLine = null;
    target.tvVersion = null;

    // Each stored view has its listener removed before the reference is dropped. A view that
    // outlives the binding then no longer calls into the fragment.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
  }
}
