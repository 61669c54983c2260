/*
 * Backs an artist detail screen: it loads an artist by numeric id or by RongCloud id, records a
 * view count, opens a RongIM private chat, follows or unfollows, and shares the artist. Network
 * calls are passed to addSubscribe and their results go to mView. Unfollowing needs a confirm
 * dialog first, just as in the list presenter. After a share finishes, a reward call runs only if
 * the result message matches the success text for that platform. That check depends on the exact
 * wording ShareHelper produces, so changing either side breaks it.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.SignAndOther.RewardPlay;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.FollowFansCallback;
import com.sellevan.leying.callback.ShareCallback;
import com.sellevan.leying.contract.ArtistContract;
import com.sellevan.leying.helper.ClickHelper;
import com.sellevan.leying.helper.FollowFansBlackHelper;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import javax.inject.Inject;

public class ArtistPresenter extends RxPresenter<ArtistContract.View> implements ArtistContract.Presenter {

    @Inject
    public ArtistPresenter() {

    }

    /**
     * Only delegates; no extra setup happens on attach.
     */
    @Override
    public void attachView(ArtistContract.View view) {
        super.attachView(view);
    }

    @Override
    public void requestArtist(int id) {
        // A null RongCloud id means the numeric id is always used.
        requestArtist(id, null);
    }

    @Override
    public void requestArtist(String rongCloudId) {
        // -1 marks "no numeric id", so the three-argument method falls through to the RongCloud
        // id.
        requestArtist(-1, rongCloudId);
    }

    @Override
    public void requestArtist(int id, String rongCloudId) {
        PostRequest request = EasyHttp.post("artist/detail");
        // The numeric id wins when both are given: requestArtist(12, "abc") sends only id=12. If
        // id is -1 and the RongCloud id is empty, the view gets a failure and no request is made.
        if (id != -1) {
            request.params("id", String.valueOf(id));
        } else if (!StringUtils.isEmpty(rongCloudId)) {
            request.params("rongCloudId", rongCloudId);
        } else {
            mView.onArtistLoadFailed(new Exception("ID 错误"));
            return;
        }

        // Auth parameters are added only after an identifier has been accepted.
        request.params(Auth.getInstance().getHttpAuthParams());
        addSubscribe(request.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String response, JSONObject data, JSONObject ext) {
                mView.onArtistLoadSuccess(Artist.parseArtist(data));
            }

            @Override
            public void onError(ApiException e) {
                // The ApiException's message is rewrapped in a plain Exception for the view.
                mView.onArtistLoadFailed(new Exception(e.getMessage()));
            }
        }));
    }

    @Override
    public void addClickedCount(int artistId) {
        // Views by the signed-in user of their own artist page are not counted.
        if (Auth.getInstance().getCurrentUserId() != artistId) {
            addSubscribe(ClickHelper.addArtistClicked(artistId));
        }
    }

    @Override
    public void chat(Artist artist) {
        // A null artist shows a toast instead of opening a chat.
        if (artist != null) {
            RongIM.getInstance().startPrivateChat(mView.getContext(), artist.rongCloudId, artist.nicename);
        } else {
            mView.showToast("艺人信息出错");
        }
    }


    @Override
    public void followUnfollow(final int artistId, String name, boolean followed) {
        // followed is the requested state: true follows right away; false needs confirmation.
        if (followed) {
            postFollowUnfollow(artistId, followed);
        } else {
            mView.showConfirmDialog("停止关注 " + name + " ?", "取消", "停止关注", (v) -> {
                postFollowUnfollow(artistId, followed);
            });
        }
    }

    private void postFollowUnfollow(int artistId, boolean followed) {
        mView.showLoadingDialog(null);
        addSubscribe(new FollowFansBlackHelper().followSomeOne(artistId, followed, new FollowFansCallback() {
            @Override
            public void followSuccess(boolean followed) {
                mView.dismissLoadingDialog();
                mView.showToast(followed ? "已关注" : "已取消关注");
                // The view receives the callback's followed value.
                mView.onFollowSuccess(followed);
            }

            @Override
            public void followFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    @Override
    public void showShare(SHARE_MEDIA platform, Artist artist) {
        // A null artist returns silently, with no toast and no share sheet.
        if (artist == null) {
            return;
        }

        String title = "[影红小镇] - " + artist.nicename;
        // Content is the category, plus " - " and the motto when the motto is non-empty: category
        // "A" with motto "B" gives "A - B".
        String content = artist.getCategory();
        if (!StringUtils.isEmpty(artist.motto)) {
            content += " - " + artist.motto;
        }

        String url = "http://api.artisthub.example/index.php/api/artist/shareDetail/" + artist.id;
        // A default logo is used when the artist has no avatar.
        String image = StringUtils.isEmpty(artist.avatar) ? "http://cdn.artisthub.example/public/default_logo.png" : artist.avatar;
        new ShareHelper(mView.getCurrentActivity()).setContents(title, content, image, url).show(platform, new ShareCallback() {
            @Override
            public void startShare() {
                // The loading dialog spans the share, from startShare to onShareFinished.
                mView.showLoadingDialog(null);
            }

            @Override
            public void onShareFinished(String formattedMessage) {
                mView.dismissLoadingDialog();
                mView.showToast(formattedMessage);
                // The reward fires only on an exact match: for WEIXIN the message must equal "微信
                // 分享成功"; other text gives no reward.
                if (formattedMessage.equals(getFriendMedia(platform) + " 分享成功"))
                {
                    RewardPlay.PlayReward("actor");
                }
            }
        });
    }

    /**
     * Gives labels for five platforms; any other platform falls back to the enum's toString.
     */
    private String getFriendMedia(SHARE_MEDIA media)
    {
        if (SHARE_MEDIA.WEIXIN == media) { return "微信"; }
        else if (SHARE_MEDIA.WEIXIN_CIRCLE == media) { return "微信朋友圈"; }
        else if (SHARE_MEDIA.SINA == media) { return "微博"; }
        else if (SHARE_MEDIA.QQ == media) { return "QQ"; }
        else if (SHARE_MEDIA.QZONE == media) { return "QQ 空间"; }
        return media.toString();
    }
}
