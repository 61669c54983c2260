/*
 * Contract for the gift flow in a chat. requestSendGifts loads SendGift records for the given to
 * value, and sendGift sends a Gift to an Artist. confirmSendOrWithdrawal confirms or withdraws a
 * SendGift depending on its flag, and results return with list positions through the confirm or
 * withdrawal callback.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.List;

/**
 * Title: ChatContract
 */
public interface ChatContract {

    interface View extends BaseView {
        void onSendGifts(List<SendGift> sendGifts);

        void onSendGiftSuccess(Gift gift);

        void onWithdrawalGiftSuccess(int position, int giftCount);

        void onConfirmSendGiftSuccess(int giftSendId, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void requestSendGifts(String to);

        void sendGift(Artist artist, Gift gift);

        void confirmSendOrWithdrawal(SendGift sendGift, boolean confirm);

        void getCoin();
    }
}
