/*
 * Binds ChargeFragment's views: the constructor looks up four required views, stores them in the
 * fragment, and routes debounced charge-button clicks to gotoCharge. unbind clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnChargeView;

  @UiThread
  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    target.tvRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_remain_coin, "field 'tvRemainCoin'", TextView.class);
    target.tvChargeIntro = Utils.findRequiredViewAsType(source, R.id.tv_charge_intro, "field 'tvChargeIntro'", QMUILinkTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_charge_config, "field 'recyclerView'", RecyclerView.class);
    // The button is both stored as a field and given a click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'gotoCharge'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    btnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainCoin = null;
    target.tvChargeIntro = null;
    target.recyclerView = null;
    target.btnCharge = null;

    // Detaching the listener stops a late click from calling gotoCharge on an unbound fragment.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
