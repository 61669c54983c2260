/*
 * Presenter for the artist center: it loads the signed-in user's profile, stores it in Auth, and
 * shares that stored profile to a social platform. Sharing reads the profile from Auth, so it does
 * nothing until a user with a profile is available. A reward sound plays only when the
 * share-finished message equals the platform's display name followed by the success suffix.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.SignAndOther.RewardPlay;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareCallback;
import com.sellevan.leying.contract.ArtistCenterContract;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import javax.inject.Inject;

public class ArtistCenterPresenter extends RxPresenter<ArtistCenterContract.View> implements ArtistCenterContract.Presenter {

    @Inject
    public ArtistCenterPresenter() {
    }

    @Override
    public void requestProfile() {
        addSubscribe(EasyHttp.post("personal/profile")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                        // The parsed artist is stored in Auth through setProfile before the view
                        // is notified.
                        Artist artist = Artist.parse(response);
                        Auth.getInstance().setProfile(artist);
                        mView.onProfileLoadSuccess(artist);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.showToast(e.getMessage());
                        mView.onProfileLoadFailed(new Exception(e.getMessage()));
                    }
                }));
    }

    @Override
    public void onShare(SHARE_MEDIA media) {
        // With no user or no profile, the share returns silently without any view feedback.
        if (Auth.getInstance().getUser() == null || Auth.getInstance().getUser().profile == null) {
            return;
        }

        Artist user = Auth.getInstance().getUser().profile;

        String shareTitle = "[影红小镇] - " + user.nicename;
        // Share content is the category, with " - motto" appended when a motto is set; category A
        // and motto B give "A - B".
        String userInfo = user.getCategory();
        if (!StringUtils.isEmpty(user.motto)) {
            userInfo += " - " + user.motto;
        }

        String shareContent = userInfo;
        String shareURL = "http://api.publisher.example/index.php/api/artist/shareDetail/" + user.id;
        String shareImageURL;
        // An empty avatar falls back to a fixed logo image URL.
        if (StringUtils.isEmpty(user.avatar)) {
            shareImageURL = "http://cdn.publisher.example/Logo_48.png";
        } else {
            shareImageURL = user.avatar;
        }

        ShareHelper shareHelper = new ShareHelper(mView.getCurrentActivity());
        shareHelper.setContents(shareTitle, shareContent, shareImageURL, shareURL).show(media, new ShareCallback() {
            @Override
            public void startShare() {
                mView.showLoadingDialog(null);
            }

            @Override
            public void onShareFinished(String message) {
                mView.dismissLoadingDialog();
                mView.showToast(message);
                //播放奖励声音
                if (message.equals(getFriendMedia(media) + " 分享成功")) {
                    RewardPlay.PlayReward("actor");
                }
            }
        });
    }

    /**
     * Maps the five listed platforms to display names; any other platform returns the enum's
     * toString().
     */
    private String getFriendMedia(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            return "微信";
        }

        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        }

        if (media == SHARE_MEDIA.SINA) {
            return "微博";
        }

        if (media == SHARE_MEDIA.QQ) {
            return "QQ";
        }

        if (media == SHARE_MEDIA.QZONE) {
            return "QQ 空间";
        }

        return media.toString();
    }
}
