/*
 * Bottom sheet offering five share targets. Each tap hands the matching SHARE_MEDIA value to the
 * registered ShareDialogCallback and then closes the sheet, while cancel closes it without any
 * callback.
 */
package com.sellevan.leying.dialog;

import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.callback.ShareDialogCallback;
import com.sellevan.leying.views.BaseBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BaseBottomDialog {

    private ShareDialogCallback shareDialogCallback;

    public ShareDialog() {
    }

    public void setShareDialogCallback(ShareDialogCallback shareDialogCallback) {
        this.shareDialogCallback = shareDialogCallback;
    }

    /**
     * The callback runs before dismissal, and the sheet closes even when no callback is set.
     */
    private void onClicked(SHARE_MEDIA shareMedia) {
        if (shareDialogCallback != null) {
            shareDialogCallback.onMediaClicked(shareMedia);
        }
        dismiss();
    }

    @Override
    public float getDimAmount() {
        // Dims the content behind the sheet to half strength.
        return 0.5f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

    @Override
    public void bindView(View v) {
        // Each area maps to one platform: WeChat chat, WeChat Moments, Sina Weibo, QQ and QZone.
        v.findViewById(R.id.wechat_wrap).setOnClickListener(view -> onClicked(SHARE_MEDIA.WEIXIN));
        v.findViewById(R.id.friend_circle_wrap).setOnClickListener(view -> onClicked(SHARE_MEDIA
                .WEIXIN_CIRCLE));
        v.findViewById(R.id.weibo_wrap).setOnClickListener(view -> onClicked(SHARE_MEDIA.SINA));
        v.findViewById(R.id.qq_wrap).setOnClickListener(view -> onClicked(SHARE_MEDIA.QQ));
        v.findViewById(R.id.qzone_wrap).setOnClickListener(view -> onClicked(SHARE_MEDIA.QZONE));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
    }

}
