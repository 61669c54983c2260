/*
 * Binds ChatFragment's header views and gift button: the constructor stores three required views
 * in the fragment and routes debounced gift-button clicks to showGiftDialog. unbind clears them
 * and the listener, and throws if called twice.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View btnGiftView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.headerGiftHintWrap = Utils.findRequiredView(source, R.id.header_gift_hint_wrap, "field 'headerGiftHintWrap'");
    target.headerGiftWrap = Utils.findRequiredView(source, R.id.header_gift_wrap, "field 'headerGiftWrap'");
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_gift_viewpager, "field 'headerViewPager'", UltraViewPager.class);
    // The gift button is bound only for its click method, so there is no fragment field for it and
    // unbind has none to clear.
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'showGiftDialog'");
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGiftDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerGiftHintWrap = null;
    target.headerGiftWrap = null;
    target.headerViewPager = null;

    // Detaching the listener stops clicks from reaching an unbound fragment.
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
  }
}
