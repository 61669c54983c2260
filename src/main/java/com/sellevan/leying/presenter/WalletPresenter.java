/*
 * Loads wallet data and handles two related requests. requestInfo posts to withdrawal/walletInfo
 * and parses the data object into WalletInfo for onInfoLoad. isAuthentication asks
 * personal/authStatus and reports the flag through onAuthenticationFinished, passing an Exception
 * alongside false when parsing or the request fails. setWithdrawalRead posts
 * withdrawal/readWithdrawalFailedStatus and ignores the result. Each request carries the Auth
 * singleton's parameters and is registered with addSubscribe.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.WalletContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.WalletInfo;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {

    @Inject
    public WalletPresenter() {

    }

    @Override
    public void requestInfo() {

        mView.showLoadingDialog(null);
        PostRequest request = EasyHttp.post("withdrawal/walletInfo");
        request.params(Auth.getInstance().getHttpAuthParams());

        Disposable subscribe = request.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String s, JSONObject jsonObject, JSONObject extra) {
                mView.dismissLoadingDialog();
                // A missing data object is only toasted as a parse error; onInfoLoad is not
                // called, so the view keeps what it showed.
                if (jsonObject != null) {
                    WalletInfo info = WalletInfo.parse(jsonObject);
                    mView.onInfoLoad(info);
                } else {
                    mView.showToast("解析数据出错");
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        });

        addSubscribe(subscribe);

    }

    @Override
    public void isAuthentication(){       //查看是否认证

        mView.showLoadingDialog(null);
        PostRequest request = EasyHttp.post("personal/authStatus");
        request.params(Auth.getInstance().getHttpAuthParams());

        Disposable subscribe = request.execute(new JSONObjectCallBack<String>() {

            @Override
            public void onSuccess(String result, JSONObject response, JSONObject meta) {
                mView.dismissLoadingDialog();
                if(response != null){
                    // fastjson's getBooleanValue yields false for a missing key, so an absent flag
                    // reads as not authenticated.
                    boolean authentication= response.getBooleanValue("authentication");
                    // A null exception marks a successful check, letting the caller tell a real
                    // false from a failed request.
                    mView.onAuthenticationFinished(authentication,null);
                }else {
                    mView.onAuthenticationFinished(false,new Exception("解析数据出了点问题"));
                }

            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.onAuthenticationFinished(false,new Exception(e.getMessage()));
            }
        });

        addSubscribe(subscribe);

    }

    @Override
    public void setWithdrawalRead(){         //设置已读

        // Runs with no loading dialog, and both callbacks are empty, so the view is never told the
        // outcome.
        PostRequest request = EasyHttp.post("withdrawal/readWithdrawalFailedStatus");
        request.params(Auth.getInstance().getHttpAuthParams());

        Disposable subscribe = request.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });

        addSubscribe(subscribe);

    }
}
