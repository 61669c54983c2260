/*
 * Connects a WalletFragment to its layout. It fills the four TextView fields and routes clicks on
 * the charge, withdrawal and account areas to gotoCharge, gotoWithdrawal and viewAccountDetail.
 * The clicked views are kept in fields so that unbind can remove their listeners as well as clear
 * the target's fields.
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

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  /**
   * Holds the charge area view so unbind can detach its listener. The two view fields that follow
   * do the same for the withdrawal and account areas.
   */
  private View view2131297515;

  private View view2131297516;

  private View view2131297514;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or belongs to a different view type, so a
    // layout change shows up here instead of as a later null.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvReceiveCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_receive_coin, "field 'tvReceiveCoin'", TextView.class);
    target.tvCostCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_cost_coin, "field 'tvCostCoin'", TextView.class);
    target.tvWithdrawalHint = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_hint, "field 'tvWithdrawalHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wrap_wallet_charge, "method 'gotoCharge'");
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_wallet_withdrawal, "method 'gotoWithdrawal'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWithdrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_wallet_account, "method 'viewAccountDetail'");
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAccountDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvReceiveCoin = null;
    target.tvCostCoin = null;
    target.tvWithdrawalHint = null;

    // Removing the listeners means the views no longer reach the fragment through their click
    // callbacks.
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
  }
}
