/*
 * An EditText whose setOnTouchListener override has an empty body, so any listener passed to it is
 * discarded.
 */
package com.sellevan.leying.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EditorForScrollView extends EditText {

    public EditorForScrollView(Context context) {
        super(context);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
    }

}
