/*
 * Butter Knife binding for SignFragment1. The constructor looks up three required views in the
 * given root and stores them on the fragment. unbind clears those fields and drops the fragment,
 * so each binding can be unbound only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.sellevan.leying.views.MySignView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class SignFragment1_ViewBinding implements Unbinder {
    private SignFragment1 target;

    @UiThread
    public SignFragment1_ViewBinding(SignFragment1 target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the field text, when the id is missing
        // or the view has another class, so the layout and the field types must match.
        target.QMUILinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_sign_intro, "field 'QMUILinkTextView'", QMUILinkTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mMySignView = Utils.findRequiredViewAsType(source, R.id.MSV1, "field 'mMySignView'", MySignView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignFragment1 target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.QMUILinkTextView = null;
        target.mRecyclerView = null;
        target.mMySignView = null;
    }
}
