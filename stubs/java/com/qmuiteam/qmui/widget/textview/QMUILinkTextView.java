// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): only what this app calls.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose web addresses, mail addresses and phone numbers are links; a tap on one goes
 * to the OnLinkClickListener.
 */
public class QMUILinkTextView extends TextView {

    private static final Pattern PHONE = Pattern.compile("(\\+?\\d{2,4}[- ]?)?\\d{3,4}[- ]?\\d{3,4}[- ]?\\d{0,4}");

    private OnLinkClickListener mOnLinkClickListener;

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }

    public QMUILinkTextView(Context context) {
        this(context, null);
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        mOnLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        link(spannable, Patterns.EMAIL_ADDRESS, 1);
        link(spannable, Patterns.WEB_URL, 0);
        link(spannable, PHONE, 2);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void link(SpannableString text, Pattern pattern, final int kind) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (kind == 2 && end - start < 7) continue; // too short for a phone number
            if (text.getSpans(start, end, ClickableSpan.class).length > 0) continue;
            final String value = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnLinkClickListener == null) return;
                    if (kind == 0) mOnLinkClickListener.onWebUrlLinkClick(value);
                    else if (kind == 1) mOnLinkClickListener.onMailLinkClick(value);
                    else mOnLinkClickListener.onTelLinkClick(value.trim());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
