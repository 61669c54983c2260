/*
 * Connects a LoginFragment to its layout. The constructor finds each required view in source,
 * fills the fragment's three view fields, and attaches listeners that forward text changes in the
 * two inputs, and clicks on five views, to the fragment's annotated methods. Every view that gets
 * a listener, and each text watcher, is kept in a field so unbind can detach exactly those
 * listeners and drop the references. The constructor is marked for the UI thread, and unbind may
 * run only once.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view2131296767;

  private TextWatcher view2131296767TextWatcher;

  private View view2131296768;

  private TextWatcher view2131296768TextWatcher;

  private View view2131296450;

  private View view2131296727;

  private View view2131296725;

  private View view2131296726;

  private View view2131296444;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method, when the id is not in the layout,
    // so a layout missing this input fails at bind time.
    view = Utils.findRequiredView(source, R.id.login_mobile, "field 'etMobile' and method 'onMobileChanged'");
    target.etMobile = Utils.castView(view, R.id.login_mobile, "field 'etMobile'", EditText.class);
    view2131296767 = view;
    // Only onTextChanged forwards; the other two callbacks do nothing. Every keystroke in either
    // field therefore reruns the fragment's button-enable check.
    view2131296767TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onMobileChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296767TextWatcher);

    view = Utils.findRequiredView(source, R.id.login_password, "field 'etPassword' and method 'onPasswordChanged'");
    target.etPassword = Utils.castView(view, R.id.login_password, "field 'etPassword'", EditText.class);
    view2131296768 = view;
    view2131296768TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onPasswordChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296768TextWatcher);

    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296450 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not call onLoginClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });

    // The three login icons and the forgot-password button are bound only for clicks; the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onWeChatClicked'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onQQClicked'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_login_sina, "method 'onWeiboClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onForgetPassword'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Reaching here a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etPassword = null;
    target.btnLogin = null;

    ((TextView) view2131296767).removeTextChangedListener(view2131296767TextWatcher);
    // The watcher is removed from the view before both references are dropped. Nulling them first
    // would leave the listener attached with no way to remove it.
    view2131296767TextWatcher = null;
    view2131296767 = null;
    ((TextView) view2131296768).removeTextChangedListener(view2131296768TextWatcher);
    view2131296768TextWatcher = null;
    view2131296768 = null;

    // Click listeners are cleared the same way for the five click-bound views, each before its
    // reference is dropped.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
