/*
 * Pairs a View that receives a WalletInfo or an authentication outcome with a Presenter made of
 * three void requests.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.WalletInfo;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * WalletContract
 */

public interface WalletContract {

    interface View extends BaseView {
        void onInfoLoad(WalletInfo walletInfo);

        /**
         * Passes a success flag and an Exception in one call, so the View tells the outcomes apart
         * by the flag.
         */
        void onAuthenticationFinished(boolean authenticationSuccess, Exception e);
    }

    interface Presenter extends BasePresenter<View> {
        void requestInfo();

        void setWithdrawalRead();

        void isAuthentication();
    }
}
