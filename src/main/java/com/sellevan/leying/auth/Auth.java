/*
 * Keeps the logged-in user in memory as one shared instance. It restores a session by posting the
 * signed keys stored in preferences to the autologin endpoint, and it builds signed parameters for
 * other requests. init must run with a context before getInstance returns anything but null.
 * onLogin fills the user from a server response, saves its access and secret keys and tells every
 * registered listener. logout clears those keys, drops the user and tells the listeners again,
 * while the profile setters change only the in-memory profile and notify no one.
 */
package com.sellevan.leying.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.sellevan.leying.callback.AutoLoginCallback;
import com.sellevan.leying.callback.RefreshSimpleProfileCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.listener.AuthActionListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.AuthParam;
import com.sellevan.leying.model.User;
import com.tornerio.frame.util.ConfusionAlgorithm;
import com.sellevan.leying.utils.JpushUtil;
import com.sellevan.leying.utils.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 用户验证类
 */
public class Auth {
    /**
     * Null whenever no one is logged in, which is the whole test isLogin uses; onLogin reuses an
     * existing instance rather than replacing it.
     */
    private User mUser;

    /**
     * Used for Prefser storage and new User objects, and cast to Activity for the dialog in
     * autoLogin, so the error path with code 10086 needs init to have received an Activity.
     */
    private Context mContext;

    /**
     * Set only by the first init call; later calls with another context leave the first one in
     * place.
     */
    private static Auth mAuth;

    /**
     * Called in registration order by notifyAuthAction; add does not filter duplicates, so a
     * listener registered twice is called twice per event.
     */
    private List<AuthActionListener> authActionListeners;

    private Auth(Context context) {
        mContext = context;
        authActionListeners = new ArrayList<>();
    }

    public static void init(Context context) {
        if (null == mAuth) mAuth = new Auth(context);
    }

    public static Auth getInstance() {
        try {
            // The exception is caught at once, so a call before init only prints a stack trace and
            // returns null.
            if (null == mAuth)
                throw new Exception("Auth 未初始化");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAuth;
    }

    /**
     * 获得当前用户的id
     *
     * @return 用户id
     */
    public int getCurrentUserId() {
        // Returns -1 both when logged out and when logged in but no profile has been parsed yet.
        if (isLogin() && null != mUser.profile) {
            return ((Artist) mUser.profile).id;
        } else {
            return -1;
        }
    }

    /**
     * 判断给定id或融云id是否是当前用户
     *
     * @param id 待判断id
     * @param rongCloudId 待判断融云id
     * @return 是否自己
     */
    public boolean isMySelf(int id, String rongCloudId) {
        // Matches on the numeric id, or on the stored rongCloudId when a non-empty one is given;
        // with user id 12, isMySelf(12, null) is true, and so is isMySelf(7, ownRongCloudId).
        return isLogin()
                && (getCurrentUserId() == id
                || (!TextUtils.isEmpty(rongCloudId)
                && getUser() != null
                && TextUtils.equals(getUser().rongCloudId, rongCloudId)));
    }

    /**
     * 注册一个验证结果变化的监听
     *
     * @param listener 监听
     */
    public void registerAuthActionListeners(AuthActionListener listener) {
        if (null == authActionListeners) {
            authActionListeners = new ArrayList<>();
        }
        authActionListeners.add(listener);
    }

    public void unRegisterAuthActionListeners(AuthActionListener listener) {
        if (null != authActionListeners) {
            authActionListeners.remove(listener);
        }
    }

    /**
     * 判断用户是否已经登录
     *
     * @return 用户是否登录
     */
    public boolean isLogin() {
        return mUser != null;
    }

    /**
     * 判断用户是否已经签到
     */
    public boolean isSign() {
        // Call only while logged in with a profile set, since mUser and its profile are read here
        // without null checks.
        return mUser.profile.isSign;
    }

    /**
     * 获得当前登录的用户信息
     *
     * @return user
     */
    public User getUser() {
        return mUser;
    }

    /**
     * 获得登录后的验证参数
     *
     * @return HttpParams
     */
    public HttpParams getHttpAuthParams() {
        // Logged out yields empty params; otherwise the signature is the SHA-1 text of secretKey,
        // timestamp and nonce joined in that order, e.g. key "s", time "100" and nonce "n" hash
        // "s100n".
        HttpParams httpParams = new HttpParams();

        if (null != mUser) {
            // A new nonce and millisecond timestamp are made on each call, so two requests never
            // reuse one signature input.
            String nonce = UUID.randomUUID().toString();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String signature = mUser.secretKey + timestamp + nonce;

            httpParams.put("accessKey", mUser.accessKey);
            httpParams.put("timestamp", timestamp);
            httpParams.put("nonce", nonce);
            try {
                // If SHA-1 is unavailable the signature entry is left out, but accessKey,
                // timestamp and nonce are still sent.
                signature = ConfusionAlgorithm.getHashText(signature, ConfusionAlgorithm.ALGORITHM_SHA_1);
                httpParams.put("signature", signature);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return httpParams;
    }

    /**
     * 获得当前登录用户的AuthParam
     *
     * @return 验证参数
     */
    public AuthParam getAuthParams() {
        // Same signing scheme as getHttpAuthParams, returned as an AuthParam; null when logged
        // out.
        if (isLogin()) {
            AuthParam params = new AuthParam();
            params.accessKey = mUser.accessKey;
            params.timestamp = String.valueOf(System.currentTimeMillis());
            params.nonce = UUID.randomUUID().toString();
            String signature = mUser.secretKey + params.timestamp + params.nonce;
            try {
                signature = ConfusionAlgorithm.getHashText(signature, ConfusionAlgorithm.ALGORITHM_SHA_1);
                params.signature = signature;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return params;
        } else {
            return null;
        }
    }

    /**
     * 还原验证基本信息
     *
     * @return AuthParam
     */
    public AuthParam restoreAuthInfo() {
        // Reads the keys from preferences rather than from mUser, so it can sign a request before
        // any user is in memory.
        String accessKey = restoreAccessKey();
        String secretKey = restoreSecretKey();

        if (!StringUtils.isEmpty(accessKey)) {
            AuthParam params = new AuthParam();
            params.nonce = UUID.randomUUID().toString();
            params.timestamp = String.valueOf(System.currentTimeMillis());
            params.accessKey = accessKey;

            String signature = secretKey + params.timestamp + params.nonce;

            try {
                signature = ConfusionAlgorithm.getHashText(signature, ConfusionAlgorithm.ALGORITHM_SHA_1);
                params.signature = signature;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Unlike the two builders above, a hashing failure here returns null, which
                // autoLogin treats like having no stored keys.
                return null;
            }

            return params;
        } else {
            return null;
        }
    }

    /**
     * On success, onLogin rebuilds the user and notifies listeners before callback.onLoginSuccess
     * runs.
     */
    public void autoLogin(AutoLoginCallback callback) {
        AuthParam params = restoreAuthInfo();
        if (null != params) {
            // Also sends the push alias and a fixed login source along with the four signature
            // fields.
            EasyHttp.post("account/autologin")
                    .params("accessKey", params.accessKey)
                    .params("timestamp", params.timestamp)
                    .params("nonce", params.nonce)
                    .params("signature", params.signature)
                    .params("alias", JpushUtil.udid)
                    .params("login_source", "Android")
                    .execute(new JSONObjectCallBack<String>() {
                        @Override
                        public void onSuccess(String s, JSONObject rawData, JSONObject errorInfo) {
                            // onLogin ignores null rawData, yet onLoginSuccess is still called, so
                            // a success callback does not guarantee isLogin is true.
                            onLogin(rawData);
                            if (null != callback) {
                                callback.onLoginSuccess();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            int code = e.getCode();
                            // 出现以下错误码时清除保存的登录信息, 10086 为在其他设备登录
                            if (code == 2 || code == 3 || code == 4 || code == 5
                                    || code == 10086 || code == 10010 || code == 10000) {
                                // For any other error code the stored keys are kept, so a later
                                // autoLogin can try again.
                                clearAuthInfo();
                            }
                            if (code == 10086) {
                                // The button calls logout, which clears the keys again, drops the
                                // user and notifies listeners.
                                new CircleDialog.Builder((Activity) mContext)
                                        .setText("用户在其他设备登录")
                                        .setPositive("好", (View v) -> logout())
                                        .show();
                            }
                            if (null != callback) {
                                callback.onLoginFailed(new Exception(e.getMessage()));
                            }
                        }
                    });
        } else {
            if (null != callback) {
                // No stored access key, or a failed hash, skips the request and reports failure
                // with an empty message.
                callback.onLoginFailed(new Exception(""));
            }
        }
    }

    public Disposable refreshSimpleProfile(RefreshSimpleProfileCallback callback) {
        // The Disposable is returned so the caller can cancel the request; when logged out the
        // request goes out unsigned, with empty params.
        return EasyHttp.post("personal/profileSimple")
                .params(getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String s, JSONObject rawData, JSONObject errorInfo) {
                        // Only the profile is replaced; if the user logged out while the request
                        // ran, mUser is null and this counts as a failure.
                        if (rawData != null && mUser != null) {
                            mUser.profile = Artist.parseSimpleProfile(rawData);
                            if (null != callback) {
                                callback.onRefreshFinished(true, "获取成功");
                            }
                        } else {
                            if (null != callback) {
                                callback.onRefreshFinished(false, "获取个人资料失败");
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (null != callback) {
                            callback.onRefreshFinished(false, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 退出登录操作
     */
    public void logout() {
        // Keys are cleared before the user is dropped so no later autoLogin can restore this
        // session; listeners then see false and a null user.
        clearAuthInfo();
        mUser = null;
        RongIM.getInstance().logout();
        notifyAuthAction();
    }

    /**
     * 匹配登录返回的数据
     *
     * @param data 登录返回的 data 元素
     */
    public void onLogin(JSONObject data) {
        // Null data is ignored and no listener is told.
        if (null != data) {
            if (null == mUser) {
                // An existing User is kept and updated in place, so references held elsewhere see
                // the new fields.
                mUser = new User(mContext);
            }
            mUser.accessKey = data.getString("accessKey");
            mUser.secretKey = data.getString("secretKey");
            mUser.username = data.getString("username");
            mUser.rongCloudToken = data.getString("rongCloudToken");
            mUser.rongCloudId = data.getString("rongCloudId");
            mUser.coin = data.getIntValue("coin");
            // refreshProfile skips a missing profile, leaving the previous profile in place.
            refreshProfile(data.getJSONObject("profile"));
            // These saved keys are what restoreAuthInfo reads on the next autoLogin.
            saveAuthInfo(mUser.accessKey, mUser.secretKey);
            // Listeners run only after every field and the profile are set.
            notifyAuthAction();
        }
    }

    /**
     * 更新个人资料
     *
     * @param profile 新的个人资料
     */
    public void refreshProfile(JSONObject profile) {
        if (null != profile && null != mUser) {
            mUser.profile = Artist.parseSimpleProfile(profile);
        }
    }

    /**
     * The preference names "accessKey" and "secretKey" are shared with the restore and clear
     * methods and must stay identical.
     */
    private void saveAuthInfo(String accessKey, String secretKey) {
        Prefser prefser = new Prefser(mContext);
        prefser.put("accessKey", accessKey);
        prefser.put("secretKey", secretKey);
    }

    private String restoreAccessKey() {
        Prefser prefser = new Prefser(mContext);
        return prefser.get("accessKey", String.class, null);
    }

    private String restoreSecretKey() {
        Prefser prefser = new Prefser(mContext);
        return prefser.get("secretKey", String.class, null);
    }

    /**
     * Empty strings are written instead of removing the entries, so restoreAccessKey later returns
     * "" rather than its null default.
     */
    private void clearAuthInfo() {
        Prefser prefser = new Prefser(mContext);
        prefser.put("accessKey", "");
        prefser.put("secretKey", "");
    }

    /**
     * Codes: 1 nicename, 2 avatar, 4 motto, 5 mobile; any other code, including 3, 6 and 7 from
     * the int overload, does nothing.
     */
    public void setProfile(int type, String param) {
        if (isLogin() && getInstance().mUser.profile != null) {
            switch (type) {
                case 1:
                    getInstance().mUser.profile.nicename = param;
                    break;
                case 2:
                    getInstance().mUser.profile.avatar = param;
                    break;
                case 4:
                    getInstance().mUser.profile.motto = param;
                    break;
                case 5:
                    getInstance().mUser.profile.mobile = param;
                    break;
            }
        }
    }

    /**
     * Codes: 3 gender, 6 authStatus, 7 companyAuthStatus; any other code does nothing.
     */
    public void setProfile(int type, int status) {
        if (isLogin() && getInstance().mUser.profile != null) {
            switch (type) {
                case 3:
                    getInstance().mUser.profile.gender = status;
                    break;
                case 6:
                    getInstance().mUser.profile.authStatus = status;
                    break;
                case 7:
                    getInstance().mUser.profile.companyAuthStatus = status;
                    break;
            }
        }
    }

    public void setProfile(Artist artist) {
        if (isLogin()) {
            // Replaces the whole profile, null included, without telling listeners.
            mUser.profile = artist;
        }
    }

    /**
     * Codes: 1 WeChat, 2 QQ, 3 Weibo; unlike setProfile, the profile itself is not checked for
     * null.
     */
    public void setProfileBind(int type, boolean isBind) {
        if (isLogin()) {
            switch (type) {
                case 1:
                    mUser.profile.bindWechat = isBind;
                    break;
                case 2:
                    mUser.profile.bindQQ = isBind;
                    break;
                case 3:
                    mUser.profile.bindWeibo = isBind;
                    break;
            }
        }
    }

    private void notifyAuthAction() {
        if (null != authActionListeners) {
            Logger.d("回调 Auth action.");
            for (AuthActionListener listener : authActionListeners) {
                // Each listener gets the state at call time, which means false and a null user
                // after logout.
                listener.onAuthAction(isLogin(), mUser);
            }
        }
    }
}
