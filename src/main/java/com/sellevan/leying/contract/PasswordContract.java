/*
 * Pairs a View and a Presenter with two void requests, verifyPassword and changePassword, and
 * matching View callbacks.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * PasswordContract
 */

public interface PasswordContract {

    interface View extends BaseView {
        void onPasswordCorrect(String password);
        void onPasswordChange();
    }

    interface Presenter extends BasePresenter<View> {
        void verifyPassword(String password);
        /**
         * Takes the new password first and oldPwd second; since both are Strings, swapping them at
         * a call site would still compile.
         */
        void changePassword(String password, String oldPwd);
    }
}
