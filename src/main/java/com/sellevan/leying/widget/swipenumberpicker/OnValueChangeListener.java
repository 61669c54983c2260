package com.sellevan.leying.widget.swipenumberpicker;

/**
 * Told before a SwipeNumberPicker takes a new value; returning false keeps the old one.
 */
public interface OnValueChangeListener {
    boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue);
}
