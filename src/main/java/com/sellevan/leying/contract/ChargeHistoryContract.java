/*
 * List contract for AccountDetail records. getCurrentType tells the presenter which kind is
 * showing. The charge and withdrawal deletes carry a list position for removeItem, while
 * deleteAccountDetail takes only a type and an id.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.model.AccountDetail;

/**
 * Title: ChargeHistoryContract
 */
public interface ChargeHistoryContract {
    interface View extends BaseListContract.View<AccountDetail> {

        int getCurrentType();

        void removeItem(int position);
    }

    interface Presenter extends BaseListContract.Presenter<View> {
        void deleteChargeHistory(int chargeId, int position);
        void deleteWithdrawalHistory(int withdrawId, int position);

        void deleteAccountDetail(int type, int detailId);
    }

}
