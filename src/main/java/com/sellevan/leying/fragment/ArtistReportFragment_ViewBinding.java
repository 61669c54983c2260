/*
 * Binds an ArtistReportFragment's two inputs, counter and submit button from the inflated layout,
 * and routes submit clicks to onSubmit. The button view is also kept here so unbind can detach its
 * click listener along with nulling the fragment's fields.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistReportFragment_ViewBinding implements Unbinder {
  private ArtistReportFragment target;

  /**
   * Kept separately because the fragment's btnSubmit field is nulled on unbind but the listener
   * still has to be removed.
   */
  private View btnSubmitView;

  @UiThread
  public ArtistReportFragment_ViewBinding(final ArtistReportFragment target, View source) {
    this.target = target;

    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContact = null;
    target.etContent = null;
    target.tvTextSize = null;
    target.btnSubmit = null;

    // Removing the listener stops the button from calling into a fragment whose bindings are gone.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
