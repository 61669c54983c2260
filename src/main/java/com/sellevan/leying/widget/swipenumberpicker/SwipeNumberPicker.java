/*
 * Displays an int as centred text and changes it by horizontal dragging. Each full step width
 * dragged since the last applied step adds one to the value when dragging right, or subtracts one
 * when dragging left, clamped to minValue..maxValue. Every change, from a drag or from a lowered
 * maximum, goes through changeValue, which lets the listener veto it before the text updates.
 */
package com.sellevan.leying.widget.swipenumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Shows a number in minValue..maxValue; swiping right raises it and swiping left lowers it, one
 * step per 24 dp.
 */
public class SwipeNumberPicker extends TextView {

    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private int value = 1;
    private OnValueChangeListener listener;
    private float lastX;
    private final float step;

    public SwipeNumberPicker(Context context) {
        this(context, null);
    }

    public SwipeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Step width in pixels, for example 72 px at density 3.0.
        step = 24 * getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setText(String.valueOf(value));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            // Math.max keeps the value at minValue when the new maximum falls below it; for
            // example, min 1, value 5 and setMaxValue(0) give 1.
            changeValue(Math.max(minValue, maxValue));
        }
    }

    public int getValue() {
        return value;
    }

    private void changeValue(int newValue) {
        if (newValue == value) return;
        if (listener == null || listener.onValueChange(this, value, newValue)) {
            value = newValue;
            setText(String.valueOf(value));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops parent views from taking over the drag while it is in progress; the
                // default branch releases this on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero: with a step of 24, a 60 px drag gives 2 steps
                // and a -30 px drag gives -1.
                int steps = (int) ((event.getX() - lastX) / step);
                if (steps != 0) {
                    // lastX advances only by whole steps, so in the 60 px example the leftover 12
                    // px counts toward the next step.
                    lastX += steps * step;
                    changeValue(Math.max(minValue, Math.min(maxValue, value + steps)));
                }
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
        }
    }
}
