package com.sellevan.leying.listener;

import com.sellevan.leying.model.SendGift;

/**
 * The buttons of a gift card in the chat header.
 */
public interface ChatHeaderGiftListener {
    /**
     * @param confirm true for 确认送出, false for 撤回
     */
    void onClicked(SendGift item, boolean confirm);
}
