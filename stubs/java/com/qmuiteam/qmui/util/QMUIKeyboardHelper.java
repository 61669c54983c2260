// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): only what this app calls.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    /** Focuses the field and opens the soft keyboard for it, after a short delay if asked. */
    public static void showKeyboard(final EditText editText, boolean delay) {
        if (editText == null) return;
        editText.requestFocus();
        Runnable show = () -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        };
        if (delay) editText.postDelayed(show, 200);
        else show.run();
    }
}
