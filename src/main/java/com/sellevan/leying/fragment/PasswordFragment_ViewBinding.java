/*
 * Connects a PasswordFragment's views to its fields and callbacks. The constructor looks up each
 * required view in the source hierarchy and casts it into the fragment's field. It then attaches a
 * text watcher or click listener that forwards to the fragment. It keeps its own references to the
 * listened views and the watcher, so unbind can detach exactly what it attached. unbind may run
 * only once: a second call throws.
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

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  private View view2131296570;

  private View view2131296452;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tvInputHint'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain et_input. The raw
    // view is also kept here so the watcher can still be removed after the fragment's field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onPasswordChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", ClearWriteEditText.class);
    view2131296570 = view;
    // Only onTextChanged forwards, and it passes the whole current text; the before and after
    // callbacks do nothing.
    etInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_show, "field 'tvShowHide' and method 'onPasswordShowHide'");
    target.tvShowHide = Utils.castView(view, R.id.tv_password_show, "field 'tvShowHide'", TextView.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordShowHide();
      }
    });
  }

  private TextWatcher etInputWatcher;

  private View view2131297415;

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvInputHint = null;
    target.etInput = null;
    target.btnNext = null;
    target.tvShowHide = null;

    ((TextView) view2131296570).removeTextChangedListener(etInputWatcher);
    etInputWatcher = null;
    view2131296570 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
  }
}
