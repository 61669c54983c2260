/*
 * Connects the views in a MobileChangeFragment's layout to its fields and routes clicks and text
 * edits to its handler methods, and unbind undoes all of it. The constructor looks up each view in
 * source by id and stores it on target. Views that get a listener are also kept in this object's
 * own fields, so unbind can detach those same listener objects later. unbind may run only once: a
 * second call finds target null and throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ClearWriteEditText;

public class MobileChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already released.
   */
  private MobileChangeFragment target;

  private View view2131297443;

  private View view2131296570;

  private TextWatcher view2131296570TextWatcher;

  private View view2131296452;

  @UiThread
  public MobileChangeFragment_ViewBinding(final MobileChangeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tvInputHint'", TextView.class);
    // The lookup throws if the id is not in source, and the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_verify_code_hint, "field 'tvVerifyCodeHint' and method 'onCountDownClicked'");
    target.tvVerifyCodeHint = Utils.castView(view, R.id.tv_verify_code_hint, "field 'tvVerifyCodeHint'", TextView.class);
    view2131297443 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it
    // after the previous click, so a fast double tap reaches onCountDownClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onInputChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", ClearWriteEditText.class);
    view2131296570 = view;
    // Only onTextChanged forwards anything: it passes the whole current text to onInputChanged on
    // every edit. The other two callbacks are required by the interface and do nothing.
    view2131296570TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296570TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views makes any later unbind call fail the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvInputHint = null;
    target.tvVerifyCodeHint = null;
    target.etInput = null;
    target.btnNext = null;

    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    ((TextView) view2131296570).removeTextChangedListener(view2131296570TextWatcher);
    view2131296570TextWatcher = null;
    view2131296570 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
