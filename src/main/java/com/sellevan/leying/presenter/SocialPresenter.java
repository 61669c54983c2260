/*
 * Links and unlinks the user's account with third-party platforms. requestSocialAuth maps a
 * platform code (1 WeChat, 2 QQ, 3 Weibo, any other value falls back to WeChat) to a UMeng
 * SHARE_MEDIA, runs UMeng's OAuth flow in the current activity, takes the platform user id from
 * the returned map and posts it to account/bindthirdplatform. unbindSocial posts
 * account/unbindthirdplatform for the code's platform. Both success paths set the bind flag in the
 * Auth singleton and then call onSocialBind with the same code.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.SocialContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Artist;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SocialPresenter extends RxPresenter<SocialContract.View> implements SocialContract.Presenter {

    /**
     * Holds the UMShareAPI from the latest login; each umengLogin call replaces it.
     */
    private UMShareAPI umShareAPI;

    @Inject
    public SocialPresenter() {

    }

    @Override
    public void requestSocialAuth(int code) {
        // WeChat is the default, so an unknown code such as 7 still starts a WeChat login while 7
        // itself is passed on unchanged.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;

        switch (code) {
            case 1:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 3:
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }
        umengLogin(shareMedia, code);
    }

    /**
     * platformCode: 1 WeChat, 2 QQ, 3 Weibo
     */
    private void umengLogin(SHARE_MEDIA shareMedia, final int platformCode) {
        umShareAPI = UMShareAPI.get(mView.getContext());

        // Results come back through this listener: onStart shows the loading dialog, and complete,
        // error and cancel each dismiss it.
        umShareAPI.doOauthVerify(mView.getCurrentActivity(), shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                mView.showLoadingDialog("正在登录");
            }

            @Override
            public void onComplete(SHARE_MEDIA resultPlatform, int i, Map<String, String> map) {
                mView.showToast("授权完成");
                mView.dismissLoadingDialog();
                String openId = "";
                String platform = "";
                // The id key differs by platform: QQ and WeChat return it under openid, Sina under
                // uid; the platform string sent to the server is qq, sina or weix.
                if (resultPlatform == SHARE_MEDIA.QQ) {
                    openId = map.get("openid");
                    platform = "qq";
                } else if (resultPlatform == SHARE_MEDIA.SINA) {
                    openId = map.get("uid");
                    platform = "sina";
                } else {
                    openId = map.get("openid");
                    platform = "weix";
                }

                // Passes the caller's platformCode rather than resultPlatform, so the bind flag is
                // stored under the requested code.
                bindThirdPlatform(openId, platform, platformCode);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                String msg = throwable.getMessage();
                // A message containing 2008 gets the client-not-installed toast; any other
                // message, or a null one, gets the generic failure toast.
                if (msg != null && msg.contains("2008")) {
                    mView.showToast("授权失败, 未安装客户端");
                } else {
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

    private void bindThirdPlatform(String openId, String platform, final int platformCode) {
        // The dialog was dismissed in onComplete just before, so it is shown again for the bind
        // request.
        mView.showLoadingDialog(null);
        PostRequest post = (PostRequest) EasyHttp.post("account/bindthirdplatform")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("openID", openId)
                .params("platform", platform);

        Disposable disposable = post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                mView.dismissLoadingDialog();
                mView.showToast("绑定成功");
                // The flag is stored locally before the view is notified, so the view reads the
                // updated bind state in onSocialBind.
                Auth.getInstance().setProfileBind(platformCode, true);
                mView.onSocialBind(platformCode, true);
            }
        });

        addSubscribe(disposable);
    }

    @Override
    public void unbindSocial(final int platformCode) {
        mView.showLoadingDialog(null);
        // Only the platform string from Artist.getSocialPlatform is sent; unbinding needs no
        // openID.
        PostRequest postRequest = (PostRequest) EasyHttp
                .post("account/unbindthirdplatform").
                        params(Auth.getInstance().getHttpAuthParams())
                .params("platform", Artist.getSocialPlatform(platformCode));

        addSubscribe(postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                mView.dismissLoadingDialog();
                mView.showToast("已解除绑定");
                Auth.getInstance().setProfileBind(platformCode, false);
                mView.onSocialBind(platformCode, false);
            }
        }));
    }
}
