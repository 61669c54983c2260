/*
 * ButterKnife binding for CompanyAuthFragment. The constructor finds each required view under the
 * root, casts it to the field's type and fills the matching fragment field. Three of those views
 * also get DebouncingOnClickListener handlers that call onExampleImageClicked,
 * onCertificateClicked and onSubmitClicked. The view2131296483, view2131296486 and view2131296464
 * fields keep those three views so unbind can remove their listeners after nulling every bound
 * field. unbind works once, and a second call throws IllegalStateException.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class CompanyAuthFragment_ViewBinding implements Unbinder {
  private CompanyAuthFragment target;

  /**
   * Holds the example image view so unbind can detach its click listener.
   */
  private View view2131296483;

  /**
   * Holds the user's certificate image view so unbind can detach its click listener.
   */
  private View view2131296486;

  /**
   * Holds the submit button so unbind can detach its click listener.
   */
  private View view2131296464;

  @UiThread
  public CompanyAuthFragment_ViewBinding(final CompanyAuthFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click handler.
    View view;
    target.wrap = Utils.findRequiredView(source, R.id.wrap, "field 'wrap'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.certificateExampleWrap = Utils.findRequiredView(source, R.id.certificate_example_wrap, "field 'certificateExampleWrap'");
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.certificate_example_image, "field 'ivCertificateExample' and method 'onExampleImageClicked'");
    // castView turns the found view into the field's type and uses the same kind of description if
    // the cast fails.
    target.ivCertificateExample = Utils.castView(view, R.id.certificate_example_image, "field 'ivCertificateExample'", ImageView.class);
    view2131296483 = view;
    // The debouncing listener ignores a tap that follows too closely on an accepted one, so a
    // quick double tap calls onExampleImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExampleImageClicked();
      }
    });
    target.yourCertificateWrap = Utils.findRequiredView(source, R.id.certificate_your_wrap, "field 'yourCertificateWrap'");
    view = Utils.findRequiredView(source, R.id.certificate_your_image, "field 'ivYourCertificate' and method 'onCertificateClicked'");
    target.ivYourCertificate = Utils.castView(view, R.id.certificate_your_image, "field 'ivYourCertificate'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertificateClicked();
      }
    });
    target.tvYourCertificateHint = Utils.findRequiredViewAsType(source, R.id.certificate_your_hint, "field 'tvYourCertificateHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the null check above.
    this.target = null;

    target.wrap = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvHint = null;
    target.certificateExampleWrap = null;
    target.ivCertificateExample = null;
    target.yourCertificateWrap = null;
    target.ivYourCertificate = null;
    target.tvYourCertificateHint = null;
    target.btnSubmit = null;

    // Listeners are detached so these views no longer call into the fragment after unbinding.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
