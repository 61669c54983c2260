/*
 * Contract for binding a withdrawal account. bindAlipay sends the account string, and success
 * reaches the view through onBindSuccess, with no failure callback declared.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * Title: BindAlipayContract
 */
public interface BindAlipayContract {
    interface View extends BaseView {
        void onBindSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void bindAlipay(String account);
    }
}
