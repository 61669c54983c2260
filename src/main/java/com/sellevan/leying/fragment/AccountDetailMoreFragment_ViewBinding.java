/*
 * Finds the views of an AccountDetailMoreFragment layout by resource id and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor fills every field
 * from the given source view. unbind() empties them and may run only once per binding, because the
 * target reference is dropped on the first call.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class AccountDetailMoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind; a null value marks this binding
   * as already cleared.
   */
  private AccountDetailMoreFragment target;

  @UiThread
  public AccountDetailMoreFragment_ViewBinding(AccountDetailMoreFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent from source or, for
    // the typed form, if the view is not a TextView; the quoted description names the field in
    // that message, so every id below must exist in the layout.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvCoinHint = Utils.findRequiredViewAsType(source, R.id.tv_coin_hint, "field 'tvCoinHint'", TextView.class);
    // The wrapper and line fields are bound as plain View with no type check, so the layout may
    // use any view class for them.
    target.firstItemWrap = Utils.findRequiredView(source, R.id.item_first_wrap, "field 'firstItemWrap'");
    target.tvFirstItemTitle = Utils.findRequiredViewAsType(source, R.id.item_first_title, "field 'tvFirstItemTitle'", TextView.class);
    target.tvFirstItemContent = Utils.findRequiredViewAsType(source, R.id.item_first_content, "field 'tvFirstItemContent'", TextView.class);
    target.secondItemWrap = Utils.findRequiredView(source, R.id.item_second_wrap, "field 'secondItemWrap'");
    target.tvSecondItemTitle = Utils.findRequiredViewAsType(source, R.id.item_second_title, "field 'tvSecondItemTitle'", TextView.class);
    target.tvSecondItemContent = Utils.findRequiredViewAsType(source, R.id.item_second_content, "field 'tvSecondItemContent'", TextView.class);
    target.withdrawalWrap = Utils.findRequiredView(source, R.id.withdrawal_wrap, "field 'withdrawalWrap'");
    target.tvProgressFirstTitle = Utils.findRequiredViewAsType(source, R.id.progress_first_title, "field 'tvProgressFirstTitle'", TextView.class);
    target.tvProgressFirstSubTitle = Utils.findRequiredViewAsType(source, R.id.progress_first_sub_title, "field 'tvProgressFirstSubTitle'", TextView.class);
    target.tvProgressFirstTime = Utils.findRequiredViewAsType(source, R.id.progress_first_time, "field 'tvProgressFirstTime'", TextView.class);
    target.tvProgressSecondTitle = Utils.findRequiredViewAsType(source, R.id.progress_second_title, "field 'tvProgressSecondTitle'", TextView.class);
    target.tvProgressSecondSubTitle = Utils.findRequiredViewAsType(source, R.id.progress_second_sub_title, "field 'tvProgressSecondSubTitle'", TextView.class);
    target.tvProgressSecondTime = Utils.findRequiredViewAsType(source, R.id.progress_second_time, "field 'tvProgressSecondTime'", TextView.class);
    // Unlike its neighbours this is a separator view rather than text, so it is bound untyped like
    // the wrapper fields.
    target.viewProgressSecondUnderSplitLine = Utils.findRequiredView(source, R.id.progress_second_under_split_line, "field 'viewProgressSecondUnderSplitLine'");
    target.tvProgressThirdTitle = Utils.findRequiredViewAsType(source, R.id.progress_third_title, "field 'tvProgressThirdTitle'", TextView.class);
    target.tvProgressThirdSubTitle = Utils.findRequiredViewAsType(source, R.id.progress_third_sub_title, "field 'tvProgressThirdSubTitle'", TextView.class);
    target.tvProgressThirdTime = Utils.findRequiredViewAsType(source, R.id.progress_third_time, "field 'tvProgressThirdTime'", TextView.class);
    target.viewProgressThirdWrap = Utils.findRequiredView(source, R.id.progress_third_wrap, "field 'viewProgressThirdWrap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be nulled first while the fragment's fields
    // are still reachable for clearing.
    AccountDetailMoreFragment target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the fragment from keeping references to the old view
    // hierarchy after its views are gone.
    target.tvSubTitle = null;
    target.tvCoin = null;
    target.tvCoinHint = null;
    target.firstItemWrap = null;
    target.tvFirstItemTitle = null;
    target.tvFirstItemContent = null;
    target.secondItemWrap = null;
    target.tvSecondItemTitle = null;
    target.tvSecondItemContent = null;
    target.withdrawalWrap = null;
    target.tvProgressFirstTitle = null;
    target.tvProgressFirstSubTitle = null;
    target.tvProgressFirstTime = null;
    target.tvProgressSecondTitle = null;
    target.tvProgressSecondSubTitle = null;
    target.tvProgressSecondTime = null;
    target.viewProgressSecondUnderSplitLine = null;
    target.tvProgressThirdTitle = null;
    target.tvProgressThirdSubTitle = null;
    target.tvProgressThirdTime = null;
    target.viewProgressThirdWrap = null;
  }
}
