package com.sellevan.leying.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 分段着色的 TextView: 依次 addTextColor 各段文字, 最后 apply 显示
 */
public class ColorTextView extends AppCompatTextView {

    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView addTextColor(String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Shows the collected segments and starts a new text for the next round of addTextColor.
     */
    public void apply() {
        setText(builder);
        builder = new SpannableStringBuilder();
    }
}
