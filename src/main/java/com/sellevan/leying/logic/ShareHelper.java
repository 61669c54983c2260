/*
 * Opens a social share panel for one title, summary, image and link, and turns each share result
 * into a readable message. setContents stores the content, show() opens the panel over the
 * platforms in displayList, and this object receives the outcome as the UMShareListener. The
 * message goes to a one-shot ShareCallback when show(platform, callback) was used, and to a toast
 * otherwise.
 */
package com.sellevan.leying.logic;

import android.app.Activity;

import com.sellevan.leying.callback.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 */
public class ShareHelper extends LeyingCommonModule implements UMShareListener {

    /**
     * Platforms offered by show(); narrowed to one entry for a single call by show(SHARE_MEDIA,
     * ShareCallback).
     */
    private SHARE_MEDIA[] displayList;

    private String mTitle;
    private String mSummary;
    private String mImagePath;
    private String mTargetUrl;
    private Activity mActivity;
    private ShareCallback mCallback;

    public ShareHelper(Activity activity) {
        this.mActivity = activity;
        displayList = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA
        };
    }

    /**
     * Returns this so show() can be chained; imageUrl is passed to UMImage as it is.
     */
    public ShareHelper setContents(String title, String summary, String imageUrl, String targetUrl) {
        mTitle = title;
        mSummary = summary;
        mImagePath = imageUrl;
        mTargetUrl = targetUrl;
        return this;
    }

    public void show() {

        new ShareAction(mActivity)
                .setDisplayList(displayList)
                .withTitle(mTitle)
                .withText(mSummary)
                .withTargetUrl(mTargetUrl)
                .withMedia(new UMImage(mActivity, mImagePath))
                .setListenerList(this)
                .open();
    }

    /**
     * Shares to the one platform already chosen; the outcome message goes to the callback
     * instead of a toast.
     */
    public void show(SHARE_MEDIA platform, ShareCallback callback) {
        mCallback = callback;
        callback.startShare();
        SHARE_MEDIA[] allPlatforms = displayList;
        // show() reads displayList while it builds the action, so swapping the list in and
        // restoring it afterwards offers only the chosen platform this once. callback must not be
        // null, because startShare is called on it directly.
        displayList = new SHARE_MEDIA[]{platform};
        show();
        displayList = allPlatforms;
    }

    /**
     * The callback is cleared before it runs, so it receives one result only; any later result
     * falls back to a toast.
     */
    private void onShareFinished(String message) {
        if (mCallback != null) {
            ShareCallback callback = mCallback;
            mCallback = null;
            callback.onShareFinished(message);
        } else {
            showToast(mActivity, message);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        onShareFinished(getFriendMedia(share_media) + " 分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        onShareFinished(getFriendMedia(share_media) + " 分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        onShareFinished(getFriendMedia(share_media) + " 分享取消");
    }

    /**
     * Maps the five listed platforms to display names; any other platform uses its enum name.
     */
    private String getFriendMedia(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN) {
            return "微信";
        }
        else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        }
        else if (share_media == SHARE_MEDIA.SINA) {
            return "微博";
        }
        else if (share_media == SHARE_MEDIA.QQ) {
            return "QQ";
        }
        else if (share_media == SHARE_MEDIA.QZONE) {
            return "QQ 空间";
        }
        return share_media.toString();
    }

}
