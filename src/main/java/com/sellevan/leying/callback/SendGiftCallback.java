/*
 * Delivers the SendGift list once sending succeeds; there is no failure method.
 */
package com.sellevan.leying.callback;

import com.sellevan.leying.model.SendGift;

import java.util.List;

public interface SendGiftCallback {

    void onSendGiftSuccess(List<SendGift> gifts);

}
