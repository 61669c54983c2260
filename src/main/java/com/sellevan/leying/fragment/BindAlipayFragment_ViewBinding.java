/*
 * Wires a BindAlipayFragment's views and callbacks: the constructor finds each required view in
 * the source layout, stores it in the fragment's fields, and attaches a debounced click listener
 * to the OK button and a text watcher to the Alipay input. unbind reverses this by clearing the
 * fragment's fields and detaching both listeners. It must be called once per binding; a second
 * call throws because target is already null.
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

public class BindAlipayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the already-unbound flag.
   */
  private BindAlipayFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnOkView;

  private View etAlipayView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher etAlipayTextWatcher;

  @UiThread
  public BindAlipayFragment_ViewBinding(final BindAlipayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onOKClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_alipay, "field 'etAlipay' and method 'onAlipayInputChanged'");
    target.etAlipay = Utils.castView(view, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    etAlipayView = view;
    // Only onTextChanged forwards to the fragment, passing the full current text; the other two
    // callbacks do nothing.
    etAlipayTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAlipayInputChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAlipayTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOK = null;
    target.tvSubTitle = null;
    target.etAlipay = null;

    // Listeners are detached so the views no longer call back into the fragment after unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ((TextView) etAlipayView).removeTextChangedListener(etAlipayTextWatcher);
    etAlipayTextWatcher = null;
    etAlipayView = null;
  }
}
