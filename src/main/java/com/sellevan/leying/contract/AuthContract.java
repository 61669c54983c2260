/*
 * Contract for login, registration, password reset and third-party login. The presenter requests
 * and checks verification codes and runs a countdown reported through onCountDown as a success
 * flag and a text. It moves the view to login or one of three register steps, or asks it to show a
 * dialog offering registration or login.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Title: AuthContract
 * <p>
 * Description:登录注册Contract
 */
public interface AuthContract {
    interface View extends BaseView{
        void hasAuth();

        void gotoLogin(String mobile);

        void gotoRegisterFirst(int type,String token,String mobile);

        /**
         * gotoRegisterFirst and gotoRegisterSecond take the same kinds of values in different
         * orders: type, token, mobile versus token, type, mobile. Check the argument order when
         * calling them.
         */
        void gotoRegisterSecond(String token,int type,String mobile);

        /**
         * Here the verification code is an int, while checkVerifyCode and register take the code
         * as a String.
         */
        void gotoRegisterThird(String mobile,String password,int verifyCode,String verifyToken);

        void onAuthSuccess();

        void showGotoRegisterDialog(String msg);

        void showGotoLoginDialog(String msg);

        void onCountDown(boolean success, String text);

        Activity getTheActivity();
    }

    interface Presenter extends BasePresenter<View>{
        void requestVerifyCode(String mobile, int type, String token, boolean gotoNext);

        void startCountDown();

        void checkVerifyCode(String mobile, String code, int type, String token);

        void register(String mobile,  String code, String password,String confirmPassword, String invitationCode);

        void login(String account, String password);

        void forgetPassword(String mobile,  String verifyToken,String newPassword);

        void iWillShow();

        /**
         * umengLogin takes the Umeng SHARE_MEDIA platform, and thirdLogin takes an openid and a
         * type string.
         */
        void umengLogin(SHARE_MEDIA shareMedia);

        void thirdLogin(String openid, String type);

    }
}
