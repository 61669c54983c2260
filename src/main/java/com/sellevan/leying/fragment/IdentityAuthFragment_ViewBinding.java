/*
 * Connects IdentityAuthFragment's annotated view fields to views of an inflated layout and wires
 * the modify button to onModifyClicked. The constructor looks each view up by id in source and
 * assigns it straight into the fragment's package-visible fields. unbind reverses this by nulling
 * every field and detaching the click listener, and may run only once.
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

public class IdentityAuthFragment_ViewBinding implements Unbinder {
  private IdentityAuthFragment target;

  /**
   * Kept separately so unbind can still detach the listener after the fragment's own field is
   * cleared.
   */
  private View btnModifyView;

  @UiThread
  public IdentityAuthFragment_ViewBinding(final IdentityAuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source, and the quoted
    // description names the field in its message.
    target.wrap = Utils.findRequiredView(source, R.id.wrap, "field 'wrap'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.cardAWrap = Utils.findRequiredView(source, R.id.card_a_wrap, "field 'cardAWrap'");
    target.ivCardA = Utils.findRequiredViewAsType(source, R.id.iv_card_a, "field 'ivCardA'", ImageView.class);
    target.tvCardAHint = Utils.findRequiredViewAsType(source, R.id.tv_card_a_hint, "field 'tvCardAHint'", TextView.class);
    target.cardBWrap = Utils.findRequiredView(source, R.id.card_b_wrap, "field 'cardBWrap'");
    target.ivCardB = Utils.findRequiredViewAsType(source, R.id.iv_card_b, "field 'ivCardB'", ImageView.class);
    target.tvCardBHint = Utils.findRequiredViewAsType(source, R.id.tv_card_b_hint, "field 'tvCardBHint'", TextView.class);
    target.cardHoldWrap = Utils.findRequiredView(source, R.id.card_hold_wrap, "field 'cardHoldWrap'");
    target.ivCardHold = Utils.findRequiredViewAsType(source, R.id.iv_card_hold, "field 'ivCardHold'", ImageView.class);
    target.tvCardHoldHint = Utils.findRequiredViewAsType(source, R.id.tv_card_hold_hint, "field 'tvCardHoldHint'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onModifyClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    // The debouncing listener drops rapid repeat clicks, so the modify action is not triggered
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrap = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvName = null;
    target.tvNumber = null;
    target.cardAWrap = null;
    target.ivCardA = null;
    target.tvCardAHint = null;
    target.cardBWrap = null;
    target.ivCardB = null;
    target.tvCardBHint = null;
    target.cardHoldWrap = null;
    target.ivCardHold = null;
    target.tvCardHoldHint = null;
    target.btnModify = null;

    // Removing the listener also drops its captured reference to the fragment.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
