/*
 * Specializes BaseListContract for SendGift items; the Presenter has separate deletes for sent and
 * received gifts, each keyed by id plus list position, and one confirm method switched by isSend.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.model.SendGift;

/**
 * GiftListContract
 */

public interface GiftListContract {

    interface View extends com.sellevan.leying.contract.BaseListContract.View<SendGift> {
        void onDeleteSuccess(int position);
        int getCurrentType();
        void onConfirmSendGiftSuccess(int money, int position);
        void onWithdrawalGiftSuccess(int money, int position);
    }

    interface Presenter extends com.sellevan.leying.contract.BaseListContract.Presenter<View> {
        void deleteSendGift(int id, int position);
        void deleteReceiveGift(int id, int position);

        void confirmSendOrWithdrawal(SendGift gift, boolean isSend);
    }
}
