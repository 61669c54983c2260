/*
 * Connects WithdrawalFragment to its inflated layout. The constructor looks up each required view
 * in source by id, assigns the fragment's fields, attaches a text watcher to the coin input, and
 * attaches debounced click listeners to the withdrawal button and the account row. The
 * listener-carrying views and the watcher are kept in fields so that unbind can detach them and
 * null every field again. unbind may run only once; a second call throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ColorTextView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  private View etCoinView;
  private TextWatcher etCoinTextWatcher;
  private View withdrawalButtonView;
  private View accountWrapView;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.tvRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_remain_coin, "field 'tvRemainCoin'", TextView.class);
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tv_no_account, "field 'tvNoAccount'", TextView.class);
    target.accountWrap = Utils.findRequiredView(source, R.id.wrap_account, "field 'accountWrap'");
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'tvAccountHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_coin, "field 'etCoin' and method 'onInputChanged'");
    target.etCoin = Utils.castView(view, R.id.et_coin, "field 'etCoin'", EditText.class);
    etCoinView = view;
    // Only onTextChanged forwards, passing the full current text to onInputChanged. The other two
    // callbacks do nothing.
    etCoinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCoinTextWatcher);
    target.tvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tvExchangeMoney'", TextView.class);
    target.tvExchangeRateHint = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_hint, "field 'tvExchangeRateHint'", ColorTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onWithdrawalClicked'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    withdrawalButtonView = view;
    // Repeated taps that arrive in quick succession are dropped, so a double tap does not start
    // two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawalClicked();
      }
    });
    target.tvChargeIntro = Utils.findRequiredViewAsType(source, R.id.tv_charge_intro, "field 'tvChargeIntro'", QMUILinkTextView.class);
    // The account row gets only a click listener and no field, and it is looked up by
    // R.id.account_wrap.
    view = Utils.findRequiredView(source, R.id.account_wrap, "method 'onAccountClicked'");
    accountWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    // Clearing target before the other steps is what makes a second unbind fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainCoin = null;
    target.tvNoAccount = null;
    target.accountWrap = null;
    target.tvAlipay = null;
    target.tvAccountHint = null;
    target.etCoin = null;
    target.tvExchangeMoney = null;
    target.tvExchangeRateHint = null;
    target.btnWithdrawal = null;
    target.tvChargeIntro = null;

    ((TextView) etCoinView).removeTextChangedListener(etCoinTextWatcher);
    etCoinTextWatcher = null;
    etCoinView = null;
    withdrawalButtonView.setOnClickListener(null);
    withdrawalButtonView = null;
    accountWrapView.setOnClickListener(null);
    accountWrapView = null;
  }
}
