/*
 * Shows a group's settings page: the group creator's name and avatar, a do-not-disturb switch, and
 * actions to view or report the creator and to leave the group. The group id arrives as the
 * "rongCloudId" argument. initEventAndData stores it, starts the creator lookup on
 * chat/getGroupCreateIdByGroupId, and syncs the switch with the notification status stored by the
 * Rong IM SDK. The creator fields filled by that lookup gate the view and report actions, which do
 * nothing until it succeeds, while leaving the group needs only rongCloudId.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.ChatGroupBean;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.ArtistReportActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ChatGroupMoreProfileFragment extends ToolbarBaseFragment<EmptyPresenter> {

    /**
     * Group id from the arguments. It is null when there are no arguments, and then the switch
     * listener and the leave action do nothing.
     */
    private String rongCloudId;
    /**
     * These three fields are filled only by a successful creator lookup. ArtistId holds the member
     * id as a string and is parsed to an int when it is used.
     */
    private String ArtistName;
    private String ArtistId;
    private String ArtistAvatar;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.notification_switch)
    SwitchButton sbNotification;

    public static ChatGroupMoreProfileFragment newInstance(Bundle args) {
        ChatGroupMoreProfileFragment fragment = new ChatGroupMoreProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_group_more_profile;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("更多");
    }

    @Override
    protected void initEventAndData() {
        // The creator lookup clears the loading view, whether it succeeds or fails.
        setLoadingView(true);
        // Without arguments the screen shows a toast and backs out, but the steps below still run
        // with rongCloudId null.
        if (getArguments() != null) {
            rongCloudId = getArguments().getString("rongCloudId");
            initartist(rongCloudId);
        } else {
            showToast("参数错误");
            _mActivity.onBackPressed();
        }
        // 消息免打扰
        setNotificationButton();
        sbNotification.setOnClickListener(view -> {
            if (rongCloudId != null) {
                // Read after the toggle, so checked means the user asked for do-not-disturb and
                // unchecked means normal notifications.
                boolean isChecked = sbNotification.isChecked();
                Logger.d("Notify 被点击了..." + isChecked);
                RongIM.getInstance().setConversationNotificationStatus(
                        Conversation.ConversationType.GROUP,
                        rongCloudId,
                        isChecked
                                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                                : Conversation.ConversationNotificationStatus.NOTIFY,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                Logger.d("conversationNotificationStatus = " + conversationNotificationStatus.getValue());
                                // Reads the status back so the switch shows what the SDK stored.
                                // If the change fails, onError re-syncs the switch as well.
                                setNotificationButton();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                setNotificationButton();
                                showToast(e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Looks up the group's creator, shows their nickname and avatar, and fills the artist fields
     * that viewArtist and reportArtist check. Both outcomes hide the loading view that
     * initEventAndData turned on.
     */
    private void initartist(String id) {
        PostRequest postRequest = EasyHttp.post("chat/getGroupCreateIdByGroupId")
                .params("group_id", id);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                setLoadingView(false);
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {


                ChatGroupBean chatGroupBean = new Gson().fromJson(s, ChatGroupBean.class);
                ArtistId = chatGroupBean.getData().getMemberid();
                ArtistName = chatGroupBean.getData().getNicename();
                ArtistAvatar = chatGroupBean.getData().getAvatar();
                tvName.setText(ArtistName);
                // The default avatar is shown until the loaded image replaces it.
                GlideApp.with(mContext)
                        .load(ArtistAvatar)
                        .placeholder(R.drawable.default_avatar)
                        .into(ivAvatar);
                setLoadingView(false);
            }
        });
    }

    @OnClick(R.id.wrap_profile)
    void viewArtist() {
        // Null until the creator lookup succeeds, so taps before then are ignored. ArtistId must
        // be a decimal integer string for parseInt.
        if (ArtistId != null) {
            int artistId = Integer.parseInt(ArtistId);
            // Opens the user's own center page when the creator is the logged-in user, and the
            // public artist page otherwise. For example, with current user 42 and creator "42",
            // the center page opens.
            startActivity(Auth.getInstance().getCurrentUserId() == artistId
                    ? ArtistCenterActivity.getCallIntent(mContext)
                    : ArtistActivity.getCallIntent(mContext, artistId));
        }
    }

    @OnClick(R.id.wrap_report)
    void reportArtist() {
        if (ArtistId != null) {
            // Passes the creator's nickname and numeric id to the report screen.
            startActivity(ArtistReportActivity.getCallIntent(mContext, ArtistName, Integer.parseInt(ArtistId), null));
        }
    }

    @OnClick(R.id.exit_group)
    void exitGroup() {
        if (rongCloudId != null) {
            // The group is left only after the user confirms in this dialog.
            showConfirmDialog("确定要退出该群聊吗", "取消", "确定",
                    view -> {
                        RongIM.getInstance().quitGroup(
                                rongCloudId,
                                new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d("xxx", "onSuccess:  exit group ");
                                        // Closes the hosting activity once the SDK reports the
                                        // group was left. On error the screen stays open and shows
                                        // the SDK message.
                                        _mActivity.finish();
                                        showToast("已退出该群");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        showToast(errorCode.getMessage());
                                    }
                                });
                    });
        }
    }

    /**
     * Asks the SDK for the group's stored notification status and checks the switch only for
     * DO_NOT_DISTURB, so any other status unchecks it. The click callbacks also call this, which
     * keeps the switch matched to the stored value.
     */
    private void setNotificationButton() {
        RongIM.getInstance().getConversationNotificationStatus(
                Conversation.ConversationType.GROUP,
                rongCloudId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        Logger.d("设置成功" + status.getValue());
                        sbNotification.setChecked(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // A failed read disables the switch, and nothing in this class enables it
                        // again.
                        sbNotification.setEnabled(false);
                        showToast(e.getMessage());
                    }
                });
    }
}
