/*
 * Extends the chat conversation screen so that tapping the plugins at positions 1 and 2 first asks
 * the server whether the other user follows the current one. The target id arrives through the
 * constructor, is written to saved state, and is read back in onCreate when a recreated instance
 * lacks it. A loading dialog shows while the request runs. The reply or an error then closes that
 * dialog and, on a refusal or a failure, shows a confirmation dialog.
 */
package com.sellevan.leying.rongcloud;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.views.TipDialog;
import com.mylhyl.circledialog.CircleDialog;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;

public class CustomConversationFragment extends ConversationFragment {

    /**
     * Chat partner's id, sent to the server as rongCloudId; it stays null after recreation through
     * the empty constructor until onCreate restores it.
     */
    private String mTargetId;

    /**
     * Loading dialog currently on screen, or null; only showLoadingDialog and dismissLoadingDialog
     * change it.
     */
    private TipDialog dialog;

    /**
     * The system recreates fragments through this constructor; mTargetId is then restored from saved state.
     */
    public CustomConversationFragment() {
    }
    /**
     * Lint is silenced because a recreated fragment comes back through the empty constructor; targetId
     * is kept in the saved instance state.
     */
    @SuppressLint("ValidFragment")
    public CustomConversationFragment(String targetId) {
        this.mTargetId = targetId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field takes priority over saved state, so an id given to the constructor is never
        // overwritten.
        if (mTargetId == null && savedInstanceState != null)
            mTargetId = savedInstanceState.getString("customTargetId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customTargetId", mTargetId);
    }



    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        // plugins 1 (voice) and 2 (video) are only allowed if the other side follows us
        if (position == 1 || position == 2) {
            showLoadingDialog(null);
            // The request carries the auth parameters plus the target id; the answer is read from
            // the follow flag of the result.
            PostRequest request = EasyHttp.post("artist/isFollowMe")
                    .params(Auth.getInstance().getHttpAuthParams())
                    .params("rongCloudId", mTargetId);
            request.execute(new JSONObjectCallBack<String>() {
                @Override
                public void onSuccess(String action, JSONObject result, JSONObject error) {
                    dismissLoadingDialog();
                    // A null result gets the same server-error message as onError, so the user is
                    // told either way.
                    if (result != null) {
                        // getBooleanValue treats a missing follow key as false, so that case is
                        // refused too; when follow is true nothing more happens here.
                        if (!result.getBooleanValue("follow")) {
                            showConfirmDialog("对方未关注你, 不能" + (position == 1 ? "语音" : "视频") + "聊天",
                                    "确定", null);
                        }
                    } else {
                        showConfirmDialog("服务器出错, 暂时不能与对方聊天",
                                "确定", null);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    showConfirmDialog("服务器出错, 暂时不能与对方聊天",
                            "确定", null);
                }
            });
        }
    }

    /**
     * Each call closes the dialog still showing, then builds a new one and keeps it for dismissal.
     */
    public void showLoadingDialog(String tipWord) {
        dismissLoadingDialog();
        this.dialog = new TipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord(tipWord)
                .create();
        dialog.show();
    }

    /**
     * Clearing the field afterwards means a second call finds null and does not dismiss the same
     * dialog again.
     */
    public void dismissLoadingDialog() {
        if (this.dialog != null)
            this.dialog.dismiss();
        this.dialog = null;
    }

    public void showConfirmDialog(String text, String positiveText,
                                  View.OnClickListener listener) {
        // Skipped when the fragment has no host activity, since the dialog builder needs one.
        if (getActivity() != null)
            new CircleDialog.Builder(getActivity())
                    .setText(text)
                    .setPositive(positiveText, listener)
                    .show();
    }
}
