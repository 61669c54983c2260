/*
 * Binds the three switch fields of a SocialFragment to views in a given layout and clears them
 * again. The constructor looks each switch up by id and assigns it. unbind nulls the switches and
 * the held target, so the bindings of one instance can be cleared only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  @UiThread
  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.sbWechat = Utils.findRequiredViewAsType(source, R.id.wechat_switch, "field 'sbWechat'", SwitchButton.class);
    target.sbQQ = Utils.findRequiredViewAsType(source, R.id.qq_switch, "field 'sbQQ'", SwitchButton.class);
    target.sbWeibo = Utils.findRequiredViewAsType(source, R.id.weibo_switch, "field 'sbWeibo'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbWechat = null;
    target.sbQQ = null;
    target.sbWeibo = null;
  }
}
