/*
 * Sends follow/unfollow and block/unblock requests for another user, who can be named by numeric
 * id, by rongCloudId, or both. The shorter overloads fill the missing identifier with -1 or null,
 * and the missing Bundle with null, then hand off to the full methods. Those add the auth
 * parameters, each identifier that is present and a 0/1 flag, then pass the result to the
 * callback. The returned Disposable lets the caller cancel the request.
 */
package com.sellevan.leying.helper;

import android.os.Bundle;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.BlackCallback;
import com.sellevan.leying.callback.FollowFansCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.disposables.Disposable;

public class FollowFansBlackHelper {

    public FollowFansBlackHelper() {

    }

    public Disposable followSomeOne(String rongCloudId, boolean isFollow, FollowFansCallback callback, Bundle extra) {
        return followSomeOne(-1, rongCloudId, isFollow, callback, extra);
    }

    public Disposable followSomeOne(int id, boolean isFollow, FollowFansCallback callback, Bundle extra) {
        return followSomeOne(id, null, isFollow, callback, extra);
    }

    public Disposable followSomeOne(int id, boolean isFollow, FollowFansCallback callback) {
        return followSomeOne(id, null, isFollow, callback, null);
    }

    public Disposable followSomeOne(String rongCloudId, boolean isFollow, FollowFansCallback callback) {
        return followSomeOne(-1, rongCloudId, isFollow, callback, null);
    }

    /**
     * An id of -1 means "no id" and an empty rongCloudId means "no rongCloudId"; if both are
     * absent, only the auth parameters and the flag are sent. The extra Bundle is accepted but not
     * read here.
     */
    public Disposable followSomeOne(int id, String rongCloudId, boolean isFollow, FollowFansCallback callback, Bundle extra) {
        PostRequest eppr = EasyHttp.post("artist/artistFollow");
        eppr.params(Auth.getInstance().getHttpAuthParams());
        if (id != -1) {
            eppr.params("id", String.valueOf(id));
        }
        if (!StringUtils.isEmpty(rongCloudId)) {
            eppr.params("rongCloudId", rongCloudId);
        }
        // true is sent as "1" and false as "0".
        eppr.params("follow", String.valueOf(isFollow ? 1 : 0));
        return eppr.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.followFailed(new Exception(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    // Reports back the state that was requested; the response body is not read.
                    callback.followSuccess(isFollow);
                }
            }
        });
    }

    public Disposable blackSomeOne(int id, boolean isBlack, BlackCallback callback) {
        return blackSomeOne(id, null, isBlack, callback);
    }

    public Disposable blackSomeOne(String rongCloudId, boolean isBlack, BlackCallback callback) {
        return blackSomeOne(-1, rongCloudId, isBlack, callback);
    }

    /**
     * Same parameter rules as followSomeOne, posted to message/black with a "black" flag of 1 or
     * 0.
     */
    public Disposable blackSomeOne(int id, String rongCloudId, boolean isBlack, BlackCallback callback) {
        PostRequest eppr = EasyHttp.post("message/black");
        eppr.params(Auth.getInstance().getHttpAuthParams());
        if (id != -1) {
            eppr.params("id", String.valueOf(id));
        }
        if (!StringUtils.isEmpty(rongCloudId)) {
            eppr.params("rongCloudId", rongCloudId);
        }
        eppr.params("black", String.valueOf(isBlack ? 1 : 0));
        return eppr.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.blackFailed(new Exception(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    // As with follow, the requested state is echoed back rather than parsed from
                    // the reply.
                    callback.blackSuccess(isBlack);
                }
            }
        });
    }
}
