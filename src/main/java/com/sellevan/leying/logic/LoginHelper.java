/*
 * Keeps the signed-in user for the whole app and handles each way of logging in: phone and
 * password, background auto login from stored keys, third-party login, and binding a third-party
 * account to an existing user. Each successful request ends in parse. parse builds the UserEntity
 * from the response, stores the access and secret keys (and the typed phone name) through SpHelper
 * in ConfusionAlgorithm form, tells the registered listeners and records analytics. It then closes
 * the login screen, or requests home data in the background case. A non-null activity means a
 * foreground login with progress and toasts; a null activity means the auto-login path.
 */
package com.sellevan.leying.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.ConfusionAlgorithm;
import com.tornerio.frame.util.SpHelper;
import com.sellevan.leying.activity.IdentitySelectActivity;
import com.sellevan.leying.activity.ThirdLoginSelectActivity;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper extends LeyingCommonModule {

    private static final String KEY_ACCESS_KEY = "key_access_key";
    private static final String KEY_SECRET_KEY = "key_secret_key";
    private static final String KEY_AUTO_LOGIN = "key_auto_login";
    private static final String KEY_LOGIN_NAME = "key_login_name";

    /**
     * Created eagerly, so getInstance never returns null and every caller shares one user, one
     * listener list and one loginName.
     */
    private static LoginHelper helper = new LoginHelper();

    public static final LoginHelper getInstance() {
        return helper;
    }

    /**
     * Null means logged out; the static savePersonMessage, verifyIdentityIfNeed and logout read
     * fields of it and so need a logged-in user.
     */
    private UserEntity userEntity;

    /**
     * Holds the phone name typed in loginFromActivity until the next save. The other login paths
     * set it to empty, so they never overwrite the remembered name.
     */
    private String loginName;

    /**
     * Only setUserEntity sets this to true; a login through notifyAllListener assigns userEntity
     * directly and leaves the flag unchanged.
     */
    private boolean shouldRefresh = false;

    public boolean isLogined() {
        return userEntity != null;
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        setShouldRefresh(true);
        this.userEntity = userEntity;
    }

    /**
     * Created on the first registration. Duplicates are kept, so a listener added twice is called
     * twice, and unRegisterListeners removes one copy.
     */
    private List<OnLoginActionListener> listeners;

    public interface OnLoginActionListener {
        public void onLoginAction(boolean login, UserEntity user);
    }

    public void registerListeners(OnLoginActionListener l) {
        if (listeners == null) {
            listeners = new ArrayList<OnLoginActionListener>();
        }
        listeners.add(l);
    }

    public void unRegisterListeners(OnLoginActionListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    // 判断是否第一次登陆（如果用户保存过 相关的 accessKey 和 secretKey 则说明不是第一次登陆）
    public boolean isFirstLogin(Context context) {
        String accessKey = SpHelper.init(context).getStringValue(KEY_ACCESS_KEY, "");
        String secretKey = SpHelper.init(context).getStringValue(KEY_SECRET_KEY, "");
        // Only checks the stored, transformed strings for emptiness; logout keeps them, so after a
        // logout this still returns false.
        return isEmpty(accessKey) && isEmpty(secretKey);
    }

    // 保存用户信息
    public static void savePersonMessage(Context context, String accessKey, String secretKey) {
        // Needs a logged-in user: with no UserEntity these lines throw NullPointerException before
        // anything is stored.
        getInstance().getUserEntity().accessKey = accessKey;
        getInstance().getUserEntity().secretKey = secretKey;

        // 混淆后存储
        SpHelper.init(context).setStringValue(KEY_ACCESS_KEY, ConfusionAlgorithm.getConfusionText(accessKey));
        SpHelper.init(context).setStringValue(KEY_SECRET_KEY, ConfusionAlgorithm.getConfusionText(secretKey));
    }

    // 保存用户信息 (密钥信息 和登录名)
    private void savePersonMessage(Context context) {
        // Both keys come from the UserEntity just parsed in notifyAllListener, so the keys from
        // the response replace any stored ones.
        savePersonMessage(context, this.userEntity.accessKey, this.userEntity.secretKey);
        if (!isEmpty(loginName)) {
            SpHelper.init(context).setStringValue(KEY_LOGIN_NAME, ConfusionAlgorithm.getConfusionText(loginName));
        }
        // Cleared so that a later auto login or third-party login, which supplies no phone name,
        // keeps the name saved here.
        loginName = "";
    }

    // 获取用户手机号码信息 如果拥有
    public String getUserNameIfSaved(Context context) {
        String userName = SpHelper.init(context.getApplicationContext()).getStringValue(KEY_LOGIN_NAME, "");
        // Reverses the transformation applied in savePersonMessage; if nothing was saved, the
        // empty default is what gets passed in.
        return ConfusionAlgorithm.getRecoveryText(userName);
    }

    // 通知所有的注册者状态发生改变
    public void notifyAllListener(Activity activity, Context context, JSONObject object) {
        // Order matters: the entity must exist before savePersonMessage reads its keys and before
        // the listeners receive it.
        this.userEntity = UserEntity.parse(object);
        savePersonMessage(context);

        if (listeners != null && listeners.size() > 0) {
            for (OnLoginActionListener l : listeners) {
                l.onLoginAction(true, this.userEntity);
            }
        }
        // Turns on autoLogin for the next start; logout turns it off again.
        SpHelper.init(context).setBooleanValue(KEY_AUTO_LOGIN, true);

        printf(userEntity.toString());
    }

    // 登录相关接口
    public void loginFromActivity(BaseActivity activity, String name, String password) {
        if (activity != null) {
            activity.invokeController(256, "登录中...", null);
            AndroidUtil.closeSoftKeyboard(activity);
        }
        RequestParams params = new RequestParams();
        params.put("phone", name);
        // The password is sent only as the prefixed SHA digest from PasswordHelper; bindOldUser
        // hashes it the same way.
        params.put("password", PasswordHelper.getPasswordSHA(password));
        loginName = name;
        // The activity is also passed as the Context, and because it is non-null, login picks the
        // interactive endpoint and UI handling.
        login(activity, activity, params);
    }

    // 真正发送请求的接口 (全局发送请求)
    private void login(final BaseActivity activity, final Context context, RequestParams params) {
        // Cookies are bound to the application context before every login request, here and in the
        // third-party and bind paths.
        HttpModule.setCookieStore(context.getApplicationContext());
        String url = "";
        // activity == null 代表是后台自动登录
        if (activity != null) {
            url = "https://api.service.example/index.php/api/api/login";
        } else {
            url = "https://api.service.example/index.php/api/api/autoLogin";
        }
        // 完成登陆相关请求，对回调结果作相应处理
        sendPostRequest(context, url, params, new HttpCallBack(null) {

            // Runs whether or not the request succeeded; 257 is sent only when an activity was
            // given, matching the 256 sent at the start.
            @Override
            public void onFinished(boolean success) {
                if (activity != null) {
                    activity.invokeController(257, null, null);
                    if (!success) {
                        showToast(context, "网络出错");
                    }
                } else {
                    // 后台启动
                    printf("AutoLogin --> Auto login Finished ...");
                }
            }

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                // The response object goes straight to parse; on the auto-login path parse
                // requests home data instead of closing a screen.
                LoginHelper.this.parse(context, activity, object);
                if (activity == null) {
                    printf("AutoLogin --> handleSuccess  ....");
                }
            }

            @Override
            protected void wrongCode(int code, String msg) {
                if (activity != null) {
                    showToast(context, msg);
                } else {
                    printf("AutoLogin --> wrongCode  ...." + code + ",   msg = " + msg);
                }
            }

            @Override
            protected void requestOccurError(int tag) {
                // Tag 2 never shows a toast. For example, tag 2 with an activity falls into the
                // log branch, while tag 1 with an activity shows the busy text.
                if (tag != 2 && activity != null) {
                    showToast(context, "服务器繁忙");
                } else {
                    printf("AutoLogin --> requestOccurError  .... tag = " + tag);
                }
            }
        });

    }

    // 自动登陆
    public void autoLogin(Context context) {
        printf("AutoLogin --> Goto auto login ....");
        // The flag is true only after a successful login; it is false after logout, or when
        // nothing was ever stored, because of the default.
        boolean shouldAuto = SpHelper.init(context).getBooleanValue(KEY_AUTO_LOGIN, false);

        if (shouldAuto) {
            String accessKey = SpHelper.init(context).getStringValue(KEY_ACCESS_KEY, "");
            String secretKey = SpHelper.init(context).getStringValue(KEY_SECRET_KEY, "");
            // Both keys must be present; they are stored in transformed form and restored before
            // being sent.
            if (!isEmpty(accessKey) && !isEmpty(secretKey)) {
                // No phone name is known here, so the saved login name survives the save that
                // follows success.
                loginName = "";
                RequestParams params = UserEntity.addFixedParams(
                        ConfusionAlgorithm.getRecoveryText(accessKey),
                        ConfusionAlgorithm.getRecoveryText(secretKey)
                );

                printf("AutoLogin --> Start auto login ....");
                // A null activity selects the auto-login endpoint and removes all UI feedback.
                login(null, context, params);
            } else {
                printf("AutoLogin  access key is empty");
            }
        } else {
            printf("AutoLogin --> 不应该 Auto login  ....");
        }
    }


    // 第三方登录
    public void thirdLogin(final BaseActivity activity, final Context context, String openID, String platform) {
        loginName = "";
        HttpModule.setCookieStore(context.getApplicationContext());
        if (activity != null) {
            activity.invokeController(256, "登录中...", null);
            AndroidUtil.closeSoftKeyboard(activity);
        }
        RequestParams params = new RequestParams();
        params.put("openID", openID);
        params.put("platform", platform);

        // Unlike the other paths, this posts with HttpModule.post and reads the raw body itself,
        // so a non-zero code can still be inspected for its data object.
        HttpModule.post(context,
                "https://api.service.example/index.php/api/api/thirdLogin", params, new HttpCallBack(null) {

            @Override
            public void onFinish() {
                if (activity != null) {
                    activity.invokeController(257, null, null);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                printf(content);
                if (isEmpty(content)) {
                    showToast(context, "网络出错");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(content);
                    // Code 0 is a finished login, and only the nested data object is parsed.
                    // Otherwise data.correctOpenID decides: true opens the binding choice screen
                    // with lyOpenID, false shows the server message. A missing field throws
                    // JSONException, which shows the network-error toast.
                    if (object.getInt("code") == 0)
                        LoginHelper.this.parse(context, activity, object.getJSONObject("data"));
                    else {
                        JSONObject dataObject = object.getJSONObject("data");
                        boolean correct = dataObject.getBoolean("correctOpenID");
                        String ycOpenID = dataObject.getString("lyOpenID");
                        if (correct) {
                            // 前往绑定页面
                            if (activity != null) {
                                // Only reached with an activity; without one, a correct openID
                                // leads to no screen and no message.
                                Intent intent = new Intent(activity, ThirdLoginSelectActivity.class);
                                intent.putExtra("key_openid", ycOpenID);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        } else {
                            showToast(context, object.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    showToast(context, "网络出错");
                    e.printStackTrace();
                }
            }
        });
    }

    // 绑定旧用户账号
    public void bindOldUser(final BaseActivity activity, final Context context, String phone, String password, String openID) {
        loginName = "";
        HttpModule.setCookieStore(context.getApplicationContext());
        if (activity != null) {
            activity.invokeController(256, "登录中...", null);
            AndroidUtil.closeSoftKeyboard(activity);
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", PasswordHelper.getPasswordSHA(password));
        params.put("lyOpenID", openID);

        sendPostRequest(context, "https://api.service.example/index.php/api/api/bindOldUser", params, new HttpCallBack(null) {

            @Override
            public void onFinished(boolean success) {
                if (activity != null) {
                    activity.invokeController(257, null, null);
                    if (!success) {
                        showToast(context, "网络出错");
                    }
                }
            }

            @Override
            protected void wrongCode(int code, String msg) {
                if (activity != null) {
                    showToast(context, msg);
                }
            }

            @Override
            protected void requestOccurError(int tag) {
                if (tag != 2 && activity != null) {
                    showToast(context, "服务器繁忙");
                }
            }

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                // A successful bind is handled exactly like a login and goes through parse.
                LoginHelper.this.parse(context, activity, object);
            }

        });
    }

    // 解析保存用户登陆信息
    private void parse(Context context, BaseActivity activity, JSONObject object) {
        // A null response is ignored: no state change, no analytics and no navigation.
        if (object != null) {
            this.notifyAllListener(activity, context, object);
            String userId = object.optString("userId");
            // userId is read from the raw response, not from the parsed entity; optString gives a
            // default instead of throwing when the field is absent.
            MobclickAgent.onProfileSignIn(userId);
            HashMap<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("userId", userId);
            MobclickAgent.onEvent(context, "login", infoMap);

            // 关闭登陆界面
            if (activity != null) {
                // 是否选择身份 比较特殊
                verifyIdentityIfNeed(context);
                // The identity screen, if needed, is started before the login screen finishes,
                // using the passed Context with a new-task flag.
                activity.finish();
            } else {
                // A background login has no screen to close, so it requests the home data instead.
                HomeArtistRequester.request(context);
            }
        }
    }

    // 判读是否需要跳转到选择身份界面
    public void verifyIdentityIfNeed(Context mContext) {
        // Reads userEntity.profile, so it needs a logged-in user whose profile was parsed.
        if (!userEntity.profile.isSelectIdentify()) {
            Intent intent = IdentitySelectActivity.getStartActivity(mContext, 1);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the Context starting an activity is not
            // an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    // 注销账号
    public void logout(Context context) {
        // The id is taken before userEntity is cleared because the analytics event below still
        // needs it; this also means a logged-in user is required.
        String userId = userEntity.id;
        userEntity = null;
        // Only the auto-login flag is cleared; the stored keys and login name remain, so
        // isFirstLogin stays false and getUserNameIfSaved still returns the name.
        SpHelper.init(context).setBooleanValue(KEY_AUTO_LOGIN, false);
        if (listeners != null && listeners.size() > 0) {
            for (OnLoginActionListener l : listeners) {
                l.onLoginAction(false, null);
            }
        }
        MobclickAgent.onProfileSignOff();
        HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("userId", userId);
        MobclickAgent.onEvent(context, "logout", infoMap);
    }
}
