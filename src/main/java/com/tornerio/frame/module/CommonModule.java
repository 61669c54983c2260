/*
 * Static helpers that the frame modules inherit: emptiness checks on text, toasts, debug-only
 * printing and typed view lookup.
 */
package com.tornerio.frame.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.frame.FrameApplication;

public class CommonModule {

    public static final int UNAVAILABLE_ID = -1;

    public static final boolean isEmptyOrNull(String string) {
        // Blank text or the literal "null" counts as empty: "null" gives true, while " null "
        // gives false because the comparison is untrimmed.
        return isEmpty(string) || "null".equals(string);

    }

    /**
     * @describe : whether String is empty <br>
     */
    public static final boolean isEmpty(String string) {
        // TextUtils catches null and ""; trimming also makes whitespace-only text such as "  "
        // empty.
        return TextUtils.isEmpty(string) || string.trim().length() == 0;
    }

    public static final void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static final void printf(String msg) {
        if (FrameApplication.DEBUG) {
            System.out.println(msg);
        }
    }

    @SuppressWarnings("unchecked")
    protected static final <E extends View> E findView(View contentView, int Rid) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, and a missing id yields null.
        return (E) contentView.findViewById(Rid);
    }

    public static final boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z]+$"; // 只包含数字、字母
        // True only when the whole string is one or more ASCII letters or digits; str must not be
        // null.
        return str.matches(regex);
    }

}
