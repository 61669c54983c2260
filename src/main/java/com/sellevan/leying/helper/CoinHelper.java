/*
 * Fetches the current user's coin balance with the auth parameters, copies it onto the logged-in
 * User object and passes it to the callback; a reply without data, or an HTTP error, goes to
 * onCoinFailed.
 */
package com.sellevan.leying.helper;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.CoinCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class CoinHelper {

    public Disposable getCoin(CoinCallback callback) {
        return EasyHttp.post("message/getCoin")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                        if (jsonObject != null) {
                            // getIntValue yields 0 when the key is absent or null.
                            int coin = jsonObject.getIntValue("coin");
                            // The stored user is updated only while logged in; otherwise only the
                            // callback gets the value.
                            if (Auth.getInstance().isLogin()) {
                                Auth.getInstance().getUser().coin = coin;
                            }
                            if (callback != null) {
                                callback.onCoinSuccess(coin);
                            }
                        } else {
                            if (callback != null) {
                                callback.onCoinFailed(new Exception("解析数据出了点问题"));
                            }
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onCoinFailed(new Exception(e.getMessage()));
                        }
                    }
                });
    }
}
