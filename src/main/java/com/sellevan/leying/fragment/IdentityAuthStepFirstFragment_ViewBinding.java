/*
 * Connects the identity step fragment to its layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields, and routes text changes and clicks to the fragment's
 * handler methods. A required lookup fails with an exception when a view is missing or has the
 * wrong type, so the layout must contain every id used here. Views that carry a listener are also
 * kept in private fields: unbind() nulls the fragment's fields first and still needs those views
 * to detach the listeners. unbind() may run only once per instance.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ClearWriteEditText;

public class IdentityAuthStepFirstFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null here marks the bindings as cleared.
   */
  private IdentityAuthStepFirstFragment target;

  private View etNameBound;

  /**
   * Kept so that unbind() can remove this watcher, because removal needs the exact object that was
   * added.
   */
  private TextWatcher etNameTextWatcher;

  private View etNumberBound;

  private TextWatcher etNumberTextWatcher;

  private View ivCardABound;

  private View ivCardBBound;

  private View ivCardHoldBound;

  private View btnNextBound;

  @UiThread
  public IdentityAuthStepFirstFragment_ViewBinding(final IdentityAuthStepFirstFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.nameWrap = Utils.findRequiredView(source, R.id.name_wrap, "field 'nameWrap'");
    // If et_name is absent, this description goes into the exception message. It names both the
    // field and the handler bound to this view.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", ClearWriteEditText.class);
    etNameBound = view;
    // Only onTextChanged forwards to the fragment, passing the full current text. The before and
    // after callbacks do nothing.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.numberWrap = Utils.findRequiredView(source, R.id.number_wrap, "field 'numberWrap'");
    view = Utils.findRequiredView(source, R.id.et_number, "field 'etNumber' and method 'onNumberChanged'");
    target.etNumber = Utils.castView(view, R.id.et_number, "field 'etNumber'", ClearWriteEditText.class);
    etNumberBound = view;
    etNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNumberTextWatcher);
    target.identityWrap = Utils.findRequiredView(source, R.id.identity_wrap, "field 'identityWrap'");
    view = Utils.findRequiredView(source, R.id.iv_card_a, "field 'ivCardA' and method 'onCardAClicked'");
    target.ivCardA = Utils.castView(view, R.id.iv_card_a, "field 'ivCardA'", ImageView.class);
    ivCardABound = view;
    // The debouncing listener lets one click through and ignores further debounced clicks until
    // its re-enable runs on the main thread. A quick double tap therefore calls onCardAClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardAClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_b, "field 'ivCardB' and method 'onCardBClicked'");
    target.ivCardB = Utils.castView(view, R.id.iv_card_b, "field 'ivCardB'", ImageView.class);
    ivCardBBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardBClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_hold, "field 'ivCardHold' and method 'onCardHoldClicked'");
    target.ivCardHold = Utils.castView(view, R.id.iv_card_hold, "field 'ivCardHold'", ImageView.class);
    ivCardHoldBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardHoldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextBound = view;
    // onNext is debounced the same way, so a double tap on the button does not advance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthStepFirstFragment target = this.target;
    // A second unbind() call reaches this throw, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding on to the view tree after the
    // views are gone.
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.nameWrap = null;
    target.etName = null;
    target.numberWrap = null;
    target.etNumber = null;
    target.identityWrap = null;
    target.ivCardA = null;
    target.ivCardB = null;
    target.ivCardHold = null;
    target.btnNext = null;

    ((TextView) etNameBound).removeTextChangedListener(etNameTextWatcher);
    // The watcher was removed on the line above through the retained view. Dropping both
    // references here releases them.
    etNameTextWatcher = null;
    etNameBound = null;
    ((TextView) etNumberBound).removeTextChangedListener(etNumberTextWatcher);
    etNumberTextWatcher = null;
    etNumberBound = null;
    // Passing null detaches the click handler, so these views no longer call into the fragment.
    ivCardABound.setOnClickListener(null);
    ivCardABound = null;
    ivCardBBound.setOnClickListener(null);
    ivCardBBound = null;
    ivCardHoldBound.setOnClickListener(null);
    ivCardHoldBound = null;
    btnNextBound.setOnClickListener(null);
    btnNextBound = null;
  }
}
