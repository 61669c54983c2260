/*
 * Shows the options screen for a private chat partner: avatar, name, blacklist and notification
 * switches, plus rows to open the profile, report, or clear history. initEventAndData asks the
 * presenter for the artist using the "id" and "rongCloudId" arguments, and onLoadInfoSuccess
 * stores the result in currentArtist. Every click handler checks currentArtist for null, so
 * nothing happens before the load completes. Blacklist changes go through the presenter and come
 * back through onBlackSuccess. Notification changes call RongIM directly and then read the stored
 * status back with setNotificationButton.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistReportActivity;
import com.sellevan.leying.contract.ChatMoreProfileContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.ChatMoreProfilePresenter;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ChatMoreProfileFragment extends ToolbarBaseFragment<ChatMoreProfilePresenter> implements ChatMoreProfileContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_black_list_hint)
    TextView tvBlackListHint;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.notification_switch)
    SwitchButton sbNotification;

    @BindView(R.id.black_list_switch)
    SwitchButton sbBlackList;

    /**
     * Null until onLoadInfoSuccess. Each switch listener and row click checks it, so taps made
     * while loading or after a failed load are ignored.
     */
    private Artist currentArtist;

    /**
     * The bundle is expected to carry an int "id" and a String "rongCloudId". initEventAndData
     * backs out only when no bundle was set at all.
     */
    public static ChatMoreProfileFragment newInstance(Bundle bundle) {
        ChatMoreProfileFragment fragment = new ChatMoreProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_more_profile;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("更多");
    }

    @Override
    protected void initEventAndData() {
        // The loading view stays until onLoadInfoSuccess clears it or onLoadInfoFailed replaces it
        // with the error view.
        setLoadingView(true);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "id" still sends a
            // request, with id 0.
            int id = getArguments().getInt("id");
            String targetId = getArguments().getString("rongCloudId");
            mPresenter.requestInfo(id, targetId);
        } else {
            showToast("参数错误");
            // The listeners below are still attached after leaving, but they stay inert because
            // currentArtist is never set.
            _mActivity.onBackPressed();
        }

        // The switch is reverted here and only updated once the presenter reports success
        sbBlackList.setOnClickListener(v -> {
            // _checked is the switch state after the tap. The switch is set to its opposite and
            // _checked is sent to the presenter as the requested blacklist state.
            boolean _checked = sbBlackList.isChecked();
            sbBlackList.setChecked(!_checked);
            if (currentArtist != null) {
                mPresenter.blackSomeOne(currentArtist.id, _checked);
            }
        });

        // A checked switch means "do not disturb"
        sbNotification.setOnClickListener(v -> {
            boolean _checked = sbNotification.isChecked();
            // _checked now holds the inverse of the state the switch shows after the tap.
            _checked = !_checked;
            Logger.d("Notify 被点击了..." + _checked);
            if (currentArtist != null) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = currentArtist.rongCloudId;
                boolean finalChecked = _checked;
                // A true finalChecked requests NOTIFY and a false one requests DO_NOT_DISTURB for
                // this private conversation.
                RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, finalChecked ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        Logger.d("conversationNotificationStatus = " + conversationNotificationStatus.getValue());
                        // On success the status is read back from RongIM, so the switch shows what
                        // the server stored rather than what was clicked.
                        setNotificationButton();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // On failure the switch is set to finalChecked and the SDK's error message
                        // is shown as a toast.
                        sbNotification.setChecked(finalChecked);
                        showToast(e.getMessage());
                    }
                });
            }
        });
    }

    @OnClick(R.id.wrap_profile)
    void viewArtist() {
        // Opens the public artist page by the loaded artist's numeric id.
        if (currentArtist != null)
            startActivity(ArtistActivity.getCallIntent(mContext, currentArtist.id));
    }

    @OnClick(R.id.wrap_report)
    void reportArtist() {
        if (currentArtist != null)
            startActivity(ArtistReportActivity.getCallIntent(mContext, currentArtist.nicename, currentArtist.id, null));
    }

    @OnClick(R.id.wrap_clear_history)
    void clearHistory() {
        // History is cleared by the Rong conversation id, not the numeric artist id.
        if (currentArtist != null)
            mPresenter.clearHistory(currentArtist.rongCloudId);
    }

    @Override
    public void onLoadInfoFailed(Exception e) {
        // Swaps the loading view for the error view with the exception's message.
        setErrorView(true, e.getMessage());
    }

    @Override
    public void onLoadInfoSuccess(Artist targetArtist) {
        this.currentArtist = targetArtist;
        setLoadingView(false);

        // The default avatar drawable is shown while Glide loads the image.
        GlideApp.with(mContext).load(currentArtist.avatar).placeholder(R.drawable.default_avatar).into(ivAvatar);
        tvName.setText(currentArtist.nicename);

        // The blacklist state comes from the loaded model, while the notification state has to be
        // fetched from RongIM separately.
        setBlackSwitch(currentArtist.isBlack);

        setNotificationButton();
    }

    /**
     * Reads the private conversation's status and checks the switch only for DO_NOT_DISTURB. Both
     * callers run only once currentArtist is set, which this method dereferences.
     */
    private void setNotificationButton() {
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, currentArtist.rongCloudId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                Logger.d("设置成功" + conversationNotificationStatus.getValue());
                sbNotification.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Nothing in this class enables the switch again, so it stays disabled for the
                // life of this view.
                sbNotification.setEnabled(false);
                showToast(errorCode.getMessage());
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when the
     * state changes.
     */
    private void setBlackSwitch(boolean isBlack) {
        sbBlackList.setChecked(isBlack);
        tvBlackListHint.setVisibility(isBlack ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBlackSuccess(boolean isBlack) {
        setBlackSwitch(isBlack);
    }
}
