/*
 * Binds a RegisterSecondFragment to its layout. It looks up the mobile hint, the countdown label
 * and the code field by id and assigns them to the fragment. Countdown clicks go to
 * onCountDownClicked, and every text change of the code field goes to onTextChanged. The views
 * carrying listeners and the watcher are kept here so unbind can detach them; unbind also nulls
 * the fragment's fields and may run only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ClearWriteEditText;

public class RegisterSecondFragment_ViewBinding implements Unbinder {
  private RegisterSecondFragment target;

  private View tvCountDownView;
  private View etVerifyView;
  private TextWatcher etVerifyTextWatcher;

  @UiThread
  public RegisterSecondFragment_ViewBinding(final RegisterSecondFragment target, View source) {
    this.target = target;

    View view;
    target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobileHint'", TextView.class);
    // A missing or wrongly typed view fails here with a message naming the field, rather than
    // later as a null.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onCountDownClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
    // Debouncing drops rapid repeat taps, so a double tap normally triggers a single resend
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etVerify' and method 'onTextChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify_code, "field 'etVerify'", ClearWriteEditText.class);
    etVerifyView = view;
    // Each edit forwards the whole current text, so the fragment's six-character check runs on
    // every keystroke and every deletion.
    etVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileHint = null;
    target.tvCountDown = null;
    target.etVerify = null;

    // Listeners are detached from the views held here, and the watcher is removed using the same
    // instance that was added.
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    ((TextView) etVerifyView).removeTextChangedListener(etVerifyTextWatcher);
    etVerifyTextWatcher = null;
    etVerifyView = null;
  }
}
