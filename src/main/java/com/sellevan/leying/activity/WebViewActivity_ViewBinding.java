/*
 * Binds WebViewActivity's title text and web frame from a root view, and wires the close button to
 * onCloseClicked through a debouncing click listener. The close button is kept in a field so
 * unbind can detach its listener. unbind also nulls the bound fields and target, and throws
 * IllegalStateException if called twice.
 */
package com.sellevan.leying.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View btnClose;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.webview_wrap, "field 'frameLayout'", FrameLayout.class);
        // A required lookup; its description names the method it serves, so a missing id is
        // reported against onCloseClicked.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
        btnClose = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onCloseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.frameLayout = null;

        // The anonymous listener captures the target, so removing it drops the button's last
        // reference to the activity.
        btnClose.setOnClickListener(null);
        btnClose = null;
    }
}
