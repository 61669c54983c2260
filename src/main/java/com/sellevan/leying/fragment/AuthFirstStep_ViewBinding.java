/*
 * ButterKnife binding for AuthFirstStep. The constructor finds each annotated view in the inflated
 * source and assigns it to the fragment's fields. It also attaches listeners that forward text
 * changes and clicks to the fragment's annotated methods. It keeps its own references to the
 * listened views so unbind can detach exactly those listeners and clear the fields.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class AuthFirstStep_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind uses its null state to detect a second call.
     */
    private AuthFirstStep target;

    private View mobileView;
    private TextWatcher mobileTextWatcher;
    private View serviceTermView;
    private View sendVerifyView;

    @UiThread
    public AuthFirstStep_ViewBinding(final AuthFirstStep target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.auth_title, "field 'tvTitle'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'tvHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.register_mobile, "field 'etMobile' and method 'onTextChange'");
        target.etMobile = Utils.castView(view, R.id.register_mobile, "field 'etMobile'", EditText.class);
        // Kept, together with the watcher instance, so unbind can remove this exact listener.
        mobileView = view;
        mobileTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged is forwarded to the fragment; the before and after hooks do
                // nothing.
                target.onTextChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(mobileTextWatcher);
        target.serviceTermWrap = Utils.findRequiredView(source, R.id.service_terms_wrap, "field 'serviceTermWrap'");
        view = Utils.findRequiredView(source, R.id.service_terms, "field 'serviceTerm' and method 'onServiceTermClick'");
        target.serviceTerm = Utils.castView(view, R.id.service_terms, "field 'serviceTerm'", TextView.class);
        serviceTermView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one's
        // handling has finished, so a quick double tap runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onServiceTermClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_send_verify, "field 'btnSendVerify' and method 'onSendVerifyClick'");
        target.btnSendVerify = Utils.castView(view, R.id.register_send_verify, "field 'btnSendVerify'", Button.class);
        sendVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendVerifyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthFirstStep target = this.target;
        // A second unbind fails at once instead of working on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvHint = null;
        target.etMobile = null;
        target.serviceTermWrap = null;
        target.serviceTerm = null;
        target.btnSendVerify = null;

        ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
        mobileTextWatcher = null;
        mobileView = null;
        serviceTermView.setOnClickListener(null);
        serviceTermView = null;
        sendVerifyView.setOnClickListener(null);
        sendVerifyView = null;
    }
}
