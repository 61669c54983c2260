/*
 * Pairs a view and presenter for account details. requestDetail and requestWithdrawalDetail each
 * take an id, the loaded AccountDetail comes back through the matching view callback, and only the
 * withdrawal request has a failure callback.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.AccountDetail;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * Title: AccountDetailMoreContract
 */
public interface AccountDetailMoreContract {
    interface View extends BaseView {
        void onDetailLoadFinished(AccountDetail detail);

        void onWithdrawalDetailSuccess(AccountDetail detail);

        void onWithdrawalDetailFailed(Exception e);
    }

    interface Presenter extends BasePresenter<View> {

        void requestDetail(int id);

        void requestWithdrawalDetail(int id);
    }
}
