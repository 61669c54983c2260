/*
 * Binds a RegisterThirdFragment to its layout. It assigns the password field, the finish button,
 * the show/hide label, the invitation wrapper and the invitation field. Each password edit is
 * forwarded to onTextChanged, and finish and show/hide clicks go to their handlers through
 * debounced listeners. Only the three views that receive listeners, plus the watcher, are
 * remembered here. unbind nulls the fragment's five view fields and detaches those listeners; a
 * second unbind throws.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class RegisterThirdFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private RegisterThirdFragment target;

  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View btnFinishView;
  private View etShowOrHideView;

  @UiThread
  public RegisterThirdFragment_ViewBinding(final RegisterThirdFragment target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and its handler, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.register_password, "field 'etPassword' and method 'onTextChanged'");
    target.etPassword = Utils.castView(view, R.id.register_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    // Every keystroke passes the full current text, so the finish button's enabled state tracks
    // each edit.
    etPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_finish, "field 'btnFinish' and method 'onFinishClicked'");
    target.btnFinish = Utils.castView(view, R.id.register_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // Debouncing drops rapid repeat taps, so a double tap on finish normally sends one register or
    // reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_password_show, "field 'etShowOrHide' and method 'onPasswordShowOrHide'");
    target.etShowOrHide = Utils.castView(view, R.id.register_password_show, "field 'etShowOrHide'", TextView.class);
    etShowOrHideView = view;
    // Without debouncing, a quick double tap would toggle twice and leave the visibility
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordShowOrHide();
      }
    });
    // These two views only get fields and no listener, so nothing about them is kept for unbind.
    target.invitationWrap = Utils.findRequiredViewAsType(source, R.id.invitation_wrap, "field 'invitationWrap'", LinearLayout.class);
    target.etInvitation = Utils.findRequiredViewAsType(source, R.id.register_invitation, "field 'etInvitation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThirdFragment target = this.target;
    // target is nulled by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view references are cleared first; the listeners are then removed through the
    // views stored in this binding.
    target.etPassword = null;
    target.btnFinish = null;
    target.etShowOrHide = null;
    target.invitationWrap = null;
    target.etInvitation = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    etShowOrHideView.setOnClickListener(null);
    etShowOrHideView = null;
  }
}
