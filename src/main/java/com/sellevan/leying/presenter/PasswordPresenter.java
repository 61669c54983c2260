/*
 * Changes the account password in two requests. verifyPassword posts the hashed old password and,
 * on success, passes the server's passwordToken to the view; changePassword then needs that token
 * plus the new password. Each request shows a loading dialog first and dismisses it in both
 * callbacks. A successful change clears the local session before the view is notified.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.PasswordContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.utils.StringUtils;

import javax.inject.Inject;

public class PasswordPresenter extends RxPresenter<PasswordContract.View> implements PasswordContract.Presenter {

    @Inject
    public PasswordPresenter() {
    }

    @Override
    public void verifyPassword(final String oldPassword) {
        mView.showLoadingDialog("");
        addSubscribe(EasyHttp.post("account/confirmPassword")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("password", PasswordHelper.getPasswordSHA(oldPassword))
                .params("passwordType", "2")
                .execute(new JSONObjectCallBack<String>() {

            @Override
            public void onSuccess(String response, JSONObject data, JSONObject extra) {
                mView.dismissLoadingDialog();
                // A success reply that lacks a non-empty passwordToken is still reported as an
                // error, since changePassword cannot run without the token.
                if (data != null && !StringUtils.isEmpty(data.getString("passwordToken"))) {
                    mView.onPasswordCorrect(data.getString("passwordToken"));
                } else {
                    mView.showToast("验证密码出错");
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

        }));
    }

    @Override
    public void changePassword(String passwordToken, String newPassword) {
        mView.showLoadingDialog("");
        addSubscribe(EasyHttp.post("account/modifypassword")
        .params(Auth.getInstance().getHttpAuthParams())
        .params("passwordToken", passwordToken)
        .params("newPassword", PasswordHelper.getPasswordSHA(newPassword)).execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                // Logout runs before onPasswordChange, so the view reacts to a state that is
                // already signed out.
                Auth.getInstance().logout();
                mView.onPasswordChange();
            }

        }));
    }

}
