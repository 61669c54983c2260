/*
 * Wraps the platform NumberPicker so that its value-change listeners receive this subclass rather
 * than the platform type; the old and new values are passed on unchanged.
 */
package com.sellevan.leying.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picks one value of min..max (or of the displayed values); the listener gets this class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // A null listener clears the platform listener. Any other listener is wrapped in an
        // adapter that forwards each change to the caller with this picker.
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
