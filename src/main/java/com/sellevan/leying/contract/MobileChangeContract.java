/*
 * Declares the Presenter requests verifyPassword, requestVerifyCode, checkVerifyCode and
 * changeMobile, each with a View callback, plus startCountDown alongside onCountDown.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * MobileChangeContract
 */

public interface MobileChangeContract {

    interface View extends BaseView {
        void onPasswordCorrect(String password);
        /**
         * Carries both an enabled flag and the text to show, so a single callback updates both.
         */
        void onCountDown(boolean shouldEnable, String text);
        void onSendVerifyCode(String phone);
        void onChangeMobile();
    }

    interface Presenter extends BasePresenter<View> {
        void verifyPassword(String password);
        void startCountDown();
        void requestVerifyCode(String phone);
        void checkVerifyCode(String mobile, String verifyCode, String password);
        /**
         * Takes a verifyToken where checkVerifyCode takes the password instead.
         */
        void changeMobile(String mobile, String verifyCode, String verifyToken);
    }
}
