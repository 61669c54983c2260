package com.sellevan.leying.listener;

import com.sellevan.leying.model.ChargeConfig;

/**
 * A recharge option picked in the charge list.
 */
public interface ChargeConfigSelectListener {
    void onConfigSelected(int position, ChargeConfig selectItem);
}
