/*
 * Drives phone sign-in, registration, password reset and third-party login, turning each server
 * reply into view callbacks. requestVerifyCode sends an SMS and either moves the view to the
 * second register step or starts a resend countdown. checkVerifyCode trades the code for a
 * phoneTokenId and moves to the third step. register or forgetPassword then submit that token with
 * the hashed password. umengLogin gets a platform id through the UMeng SDK and passes it to
 * thirdLogin, which either logs in or sends a new user into registration with a lyOpenID; login,
 * register and a successful thirdLogin save the session through Auth.onLogin.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.AuthContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.utils.JpushUtil;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AuthPresenter extends RxPresenter<AuthContract.View> implements AuthContract.Presenter {

    @Inject
    public AuthPresenter() {
    }

    /**
     * Set only by umengLogin, from the view's context.
     */
    private UMShareAPI umShareAPI;

    /**
     * Length of the SMS resend countdown in seconds; it is both the number of ticks taken and the
     * base for the remaining-time value.
     */
    private long MAX_COUNT_TIME = 60;

    @Override
    public void iWillShow() {

    }

    @Override
    public void attachView(AuthContract.View view) {
        super.attachView(view);
        // An already logged-in user is reported to the view straight away on attach.
        if (Auth.getInstance().isLogin()) mView.hasAuth();

        registerEvent();
    }

    private void registerEvent() {
    }

    @Override
    public void requestVerifyCode(String phone, int type, String lyOpenId, boolean jumpToNext) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("account/getverifycode")
                .params("phone", phone)
                .params("smsType", String.valueOf(type))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String message, JSONObject data, JSONObject extra) {
                        mView.dismissLoadingDialog();
                        mView.showToast(message);
                        if (jumpToNext) {
                            mView.gotoRegisterSecond(phone, type, lyOpenId);
                        }
                        else {
                            startCountDown();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        // Some error codes lead to a dialog instead of a toast: code 107 for type
                        // 1 offers login and code 108 for type 2 offers registration, both
                        // returning early; for type 3, code 107 shows the login dialog and the
                        // toast below still runs.
                        if (type == 1 && e.getCode() == 107) {
                            mView.showGotoLoginDialog(phone);
                            return;
                        }
                        if (type == 2 && e.getCode() == 108) {
                            mView.showGotoRegisterDialog(phone);
                            return;
                        }
                        if (type == 3 && e.getCode() == 107) {
                            mView.showGotoLoginDialog(phone);
                        }
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode, int type, String lyOpenId) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("account/checkverifycode")
                .params("phone", phone)
                .params("verifyCode", verifyCode)
                .params("smsType", String.valueOf(type))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String message, JSONObject data, JSONObject extra) {
                        mView.dismissLoadingDialog();
                        String phoneTokenId = data.getString("phoneTokenId");
                        mView.gotoRegisterThird(phone, phoneTokenId, type, lyOpenId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                }));


    }

    @Override
    public void startCountDown() {
        // Emits one tick per second, 60 ticks in all, counting down: the first tick is 0, mapped
        // to 60 - 0 - 1 = 59 and shown as 60s; the last tick is 59, mapped to 0 and shown as 1s.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(MAX_COUNT_TIME)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return MAX_COUNT_TIME - aLong - 1;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.onCountDown(false, "短信已发送");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The countdown is kept with the presenter's other subscriptions.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        mView.onCountDown(false, "已发送" + (value + 1) + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last tick the view gets true with the resend label.
                        mView.onCountDown(true, "重发短信");
                    }
                });
    }

    @Override
    public void login(String phone, String password) {
        mView.showLoadingDialog(null);
        // The password is sent only after passing through PasswordHelper.getPasswordSHA; the push
        // alias and an Android source tag go with it.
        addSubscribe(EasyHttp.post("account/login")
                .params("phone", phone)
                .params("password", PasswordHelper.getPasswordSHA(password))
                .params("alias", JpushUtil.udid)
                .params("login_source", "Android")
                .execute(new JSONObjectCallBack<String>(){
                    @Override
                    public void onSuccess(String message, JSONObject data, JSONObject extra) {
                        // Auth is updated with the login data before the view hears of success.
                        Auth.getInstance().onLogin(data);
                        mView.dismissLoadingDialog();
                        mView.showToast(message);
                        mView.onAuthSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        // Error code 110 offers registration for this phone instead of a toast.
                        if (e.getCode() == 110) {
                            mView.showGotoRegisterDialog(phone);
                        }
                        else {
                            mView.showToast(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void thirdLogin(String openid, String platform) {
        mView.showLoadingDialog(null);
        Logger.d("第三方登录服务器. openid = " + openid + ".   platform = " + platform);
        // This call bypasses EasyHttp, posts to a full URL with OkGo and is not passed to
        // addSubscribe, so the presenter does not track it; the reply is parsed by hand below.
        OkGo.<String>post("https://api.app.example/index.php/apiv2/account/thirdlogin")
                .tag("fuck")
                .params("openID", openid)
                .params("platform", platform)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoadingDialog();

                        Logger.d(response.body());
                        String json = response.body();
                        // An empty body, a null parse result or a parse exception all fall through
                        // to the generic server-error toast at the end.
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                com.alibaba.fastjson.JSONObject obj = JSON.parseObject(json);
                                if (obj != null) {
                                    int code = obj.getIntValue("code");
                                    com.alibaba.fastjson.JSONObject data = obj.getJSONObject("data");
                                    // Code 0 with data is a finished login; code 123 with data
                                    // sends the user to the first register step as type 3 with the
                                    // returned lyOpenID; any other code shows the server message.
                                    // All three return before the generic toast.
                                    if (code == 0 && data != null) {
                                        mView.showToast(obj.getString("message"));
                                        Auth.getInstance().onLogin(data);
                                        mView.onAuthSuccess();
                                    }
                                    else if (code == 123 && data != null){
                                        // 新的第三方登录, 需要设置密码注册.
                                        String lyOpenID = data.getString("lyOpenID");
                                        mView.gotoRegisterFirst(3, null, lyOpenID);
                                    }
                                    else {
                                        mView.showToast(obj.getString("message"));
                                    }
                                    return;
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        mView.showToast("登录服务器出错");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mView.dismissLoadingDialog();
                        mView.showToast("登录服务器出错");
                    }
                });
    }

    @Override
    public void umengLogin(SHARE_MEDIA media) {
        // The SDK handle comes from the view's context and the OAuth prompt runs on the view's
        // activity.
        umShareAPI = UMShareAPI.get(mView.getContext());
        umShareAPI.doOauthVerify(mView.getTheActivity(), media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                mView.showLoadingDialog("正在登录");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int type, Map<String, String> data) {
                mView.showToast("授权完成");
                mView.dismissLoadingDialog();
                String openid;
                String authType;
                // Each platform keeps its id under a different key: QQ and the fallback use
                // openid, Sina uses uid; every platform other than QQ and Sina is sent as weix.
                if (platform == SHARE_MEDIA.QQ) {
                    authType = "qq";
                    openid = data.get("openid");
                }
                else if (platform == SHARE_MEDIA.SINA) {
                    authType = "sina";
                    openid = data.get("uid");
                }
                else {
                    authType = "weix";
                    openid = data.get("openid");
                }
                // The id goes to thirdLogin, which opens its own loading dialog after this one was
                // dismissed.
                thirdLogin(openid, authType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                String msg = throwable.getMessage();
                // A message containing 2008 gets the client-not-installed toast; anything else,
                // including a null message, gets the plain failure toast.
                if (msg != null && msg.contains("2008")) {
                    mView.showToast("授权失败, 未安装客户端");
                }
                else {
                    mView.showToast("授权失败");
                }
                mView.dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mView.showToast("取消授权");
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void register(String phone, String password, String phoneTokenId, String lyOpenID, String invitationCode) {
        mView.showLoadingDialog(null);
        // Built in two steps so lyOpenID and invitationCode are added only when non-empty; a plain
        // phone sign-up sends neither.
        PostRequest request = EasyHttp.post("account/register")
                .params("phone", phone)
                .params("password", PasswordHelper.getPasswordSHA(password))
                .params("phoneTokenId", phoneTokenId)
                .params("alias", JpushUtil.udid)
                .params("login_source", "Android");
        if (!StringUtils.isEmpty(lyOpenID))
            request.params("lyOpenID", lyOpenID);

        if(!StringUtils.isEmpty(invitationCode)) request.params("invitationCode", invitationCode);

        addSubscribe(request.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String message, JSONObject data, JSONObject extra) {
                mView.dismissLoadingDialog();
                mView.showToast(message);
                Auth.getInstance().onLogin(data);
                mView.onAuthSuccess();
            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    @Override
    public void forgetPassword(String phone, String password, String phoneTokenId) {
        // Resets the password with the phoneTokenId from checkVerifyCode, hashing the new password
        // the same way as at login; on success the view is sent to login with the phone number.
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("account/forgetpassword")
                .params("phone", phone)
                .params("newPassword", PasswordHelper.getPasswordSHA(password))
                .params("phoneTokenId", phoneTokenId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        mView.dismissLoadingDialog();
                        mView.gotoLogin(phone);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                }));
    }
}
