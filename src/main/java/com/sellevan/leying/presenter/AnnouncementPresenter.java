/*
 * Drives the announcement detail screen. It loads an announcement by id, counts views, opens the
 * photo viewer and shares the announcement. It also deletes, favorites or enrolls in the
 * announcement and opens a private chat with its creator. Each network call posts the current auth
 * params plus an id and is registered with addSubscribe. Results go back through the view's
 * callbacks or as toasts: server errors use the view's showToast, while share, favorite and enroll
 * outcomes use the centered custom toast from showToastWithImage. A share whose reported message
 * matches the platform's success text also triggers RewardPlay.
 */
package com.sellevan.leying.presenter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.RewardPlay;
import com.sellevan.leying.activity.PhotoViewerActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareCallback;
import com.sellevan.leying.contract.AnnouncementContract;
import com.sellevan.leying.event.AnnouncementFavoriteEvent;
import com.sellevan.leying.helper.ClickHelper;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AnnouncementPresenter extends RxPresenter<AnnouncementContract.View>
        implements AnnouncementContract.Presenter {

    @Inject
    public AnnouncementPresenter() {
    }

    /**
     * The data object is passed straight to Announcement.parseDetail, and errors reach the view as
     * a plain Exception that carries only the server message.
     */
    @Override
    public void requestAnnouncement(int id) {
        addSubscribe(EasyHttp.post("announcement/detail")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        Announcement announcement = Announcement.parseDetail(data);
                        mView.onAnnouncementFinished(announcement);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onAnnouncementFailed(new Exception(e.getMessage()));
                    }
                }));
    }

    /**
     * A creatorId of -1 means the creator is unknown, and the click is then always counted. For
     * example, with creatorId 7, a current user 7 is skipped and a current user 8 is counted.
     */
    @Override
    public void addClick(int announcementId, int creatorId) {
        // Clicks by the announcement's own creator are not counted
        if (creatorId == -1 || creatorId != Auth.getInstance().getCurrentUserId()) {
            addSubscribe(ClickHelper.addAnnouncementClick(announcementId));
        }
    }

    /**
     * The URL list keeps the order of photos, so currentPosition points at the same photo in the
     * viewer; an empty list still opens the viewer, with no URLs.
     */
    @Override
    public void viewPhotos(List<AnnouncementPhoto> photos, int currentPosition) {
        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            photoUrls.add(photos.get(i).url);
        }

        mView.startActivity(PhotoViewerActivity.getActivityIntent(mView.getContext(), photoUrls, currentPosition));
    }

    /**
     * A null announcement does nothing at all, with no toast and no callback. An empty title falls
     * back to a fixed generic title. The share link ends with the announcement id, and an empty
     * coverUrl is replaced by a default logo image.
     */
    @Override
    public void shareAnnouncement(final SHARE_MEDIA media, Announcement announcement) {
        if (announcement != null) {
            String title = StringUtils.isEmpty(announcement.title) ? "[影红小镇]" + " - " + "通告" : "[影红小镇]" + " - " + announcement.title;
            String text = announcement.description;
            String url = "http://api.app.example/index.php/api/announcement/shareDetail/" + announcement.id;
            String image = StringUtils.isEmpty(announcement.coverUrl) ?
                    "http://static.app.example/public/default_logo.png" : announcement.coverUrl;
            new ShareHelper(mView.getCurrentActivity())
                    .setContents(title, text, image, url)
                    .show(media, new ShareCallback() {
                        @Override
                        public void onShareFinished(String message) {
                            showToastWithImage(message);
                            // The reward fires only when the message exactly equals the platform's
                            // display name, a space and the success suffix; for WEIXIN that is "微信
                            // 分享成功". Any other message earns no reward.
                            boolean result = message.equals(getFriendMedia(media) + " 分享成功");
                            if (result) {
                                RewardPlay.PlayReward("announcement");
                            }
                        }

                        @Override
                        public void startShare() {

                        }
                    });
        }
    }

    /**
     * Maps five platforms to display names, and any other platform falls back to the enum's
     * toString. These names must match the text in the share result message for the reward check
     * in shareAnnouncement to pass.
     */
    private String getFriendMedia(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            return "微信";
        }
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        }
        if (platform == SHARE_MEDIA.SINA) {
            return "微博";
        }
        if (platform == SHARE_MEDIA.QQ) {
            return "QQ";
        }
        if (platform == SHARE_MEDIA.QZONE) {
            return "QQ 空间";
        }
        return platform.toString();
    }

    /**
     * The layout is inflated with no parent because the Toast takes it as its own view; the toast
     * is short and centered with no offset.
     */
    private void showToastWithImage(CharSequence text) {
        View layout = LayoutInflater.from(mView.getContext()).inflate(R.layout.view_toast_anim, null);
        TextView tvRecharge = (TextView) layout.findViewById(R.id.tv_toast_clear);
        tvRecharge.setText(text);
        Toast toast = new Toast(mView.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * On success, the view first shows a confirmation toast and is then told the announcement was
     * deleted; on failure, only the server message is shown.
     */
    @Override
    public void deleteAnnouncement(int announcementId) {
        addSubscribe(EasyHttp.post("announcement/delete")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(announcementId))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.showToast("已删除");
                        mView.onAnnouncementDelete();
                    }
                }));
    }

    /**
     * isFavorite is sent as 1 for favorite and 0 for removal.
     */
    @Override
    public void favoriteAnnouncement(int announcementId, final boolean isFavorite) {
        addSubscribe(EasyHttp.post("announcement/favorite")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(announcementId))
                .params("favorite", String.valueOf(isFavorite ? 1 : 0))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        showToastWithImage(isFavorite ? "收藏成功" : "取消收藏");
                        // The event carries true both when favoriting and when removing a
                        // favorite, so subscribers learn only that favorites changed, not in which
                        // direction.
                        EventBus.getDefault().post(new AnnouncementFavoriteEvent(true));
                        mView.onAnnouncementFavorite(isFavorite);
                    }
                }));
    }

    /**
     * isSign true sends status "99" and false sends "0"; on success, the view gets the same flag
     * back along with a matching toast.
     */
    public void enroll(int announcementId, final boolean isSign) {
        String sign = "0";
        if (isSign) {
            sign = "99";
        }
        addSubscribe(EasyHttp.post("announcement/signUp")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(announcementId))
                .params("status", sign)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        showToastWithImage(isSign ? "报名成功" : "取消报名");
                        mView.onAnnouncementEnroll(isSign);
                    }
                }));
    }

    /**
     * Resolves the creator's messaging id from the server, then opens a private chat that shows
     * creatorName. The loading dialog is dismissed first in both callbacks.
     */
    @Override
    public void chat(int creatorId, final String creatorName) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("message/getRongCloudId")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(creatorId))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        mView.dismissLoadingDialog();
                        // A missing data object or an empty rongCloudId both produce the same
                        // generic error toast, and no chat is opened.
                        if (data == null || StringUtils.isEmpty(data.getString("rongCloudId"))) {
                            mView.showToast("获取数据出错");
                        } else {
                            RongIM.getInstance().startPrivateChat(mView.getContext(), data.getString("rongCloudId"), creatorName);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                }));
    }

}
