/*
 * Sends a POST to task/playMoneyReward carrying the given type plus the current user's auth
 * parameters from Auth. The three constants are type values that callers can pass. Nothing is done
 * with the response or with an error.
 */
package com.sellevan.leying.SignAndOther;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;

public class RewardPlay {
    public static final String TYPE_ANNOUNCEMENT = "announcement";
    public static final String TYPE_FRIEND = "friend";
    public static final String TYPE_ACTOR = "actor";

    public static void PlayReward(String type){
        // The type is added first and the shared auth parameters are appended after it, both on
        // the same request that execute then sends.
        PostRequest request = (PostRequest) EasyHttp.post("task/playMoneyReward")
                .params("type", type)
                .params(Auth.getInstance().getHttpAuthParams());

        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }
}
