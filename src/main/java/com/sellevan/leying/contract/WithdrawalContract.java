/*
 * Pairs a View and a Presenter where a WithdrawalInfo or an Exception arrives through onInfoLoad
 * or onInfoLoadFailed, and withdrawal takes a WithdrawalInfo with an int amount and a remark.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.WithdrawalInfo;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * WithdrawalContract
 */

public interface WithdrawalContract {

    interface View extends BaseView {
        void onInfoLoad(WithdrawalInfo withdrawalInfo);

        void onInfoLoadFailed(Exception e);

        void onWithdrawalSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestInfo();

        void withdrawal(WithdrawalInfo withdrawalInfo, int amount, String remark);
    }
}
