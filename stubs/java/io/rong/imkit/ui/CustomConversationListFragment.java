// Stand-in for the app's conversation list built on RongCloud IMKit: every conversation of the
// types named in the URI, with title, latest message summary and unread count.
package io.rong.imkit.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class CustomConversationListFragment extends Fragment {

    private Conversation.ConversationType[] mTypes = {};
    private final List<Conversation> mConversations = new ArrayList<>();
    private final Runnable mRefresh = this::refresh;
    private BaseAdapter mAdapter;

    /** Shows the conversation types whose name is a query key of the URI (e.g. ?private=false&group=false). */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether the key is present counts here. Its value is ignored, though IMKit's
            // conversation list reads it as whether to aggregate conversations of that type.
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        mTypes = types.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mConversations.size();
            }

            @Override
            public Object getItem(int position) {
                return mConversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return conversationView(mConversations.get(position));
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = mConversations.get(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(getContext(), view, new UIConversation(conversation))) {
                open(conversation);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(getContext(), view,
                    new UIConversation(mConversations.get(position)));
        });
        RongIMClient.getInstance().addChangeListener(mRefresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(mRefresh);
        super.onDestroyView();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mConversations.clear();
                mConversations.addAll(conversations);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, mTypes);
    }

    private void open(Conversation conversation) {
        RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                conversation.getTargetId(), title(conversation));
    }

    /** The user's or group's name from the info providers, else the target id. */
    private String title(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            name = group == null ? null : group.getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            name = user == null ? null : user.getName();
        }
        return TextUtils.isEmpty(name) ? conversation.getTargetId() : name;
    }

    private Uri portrait(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            return group == null ? null : group.getPortraitUri();
        }
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return user == null ? null : user.getPortraitUri();
    }

    @SuppressWarnings("unchecked")
    private View conversationView(Conversation conversation) {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));

        ImageView avatar = new ImageView(context);
        avatar.setBackgroundColor(0xFFE5E5E5);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri portrait = portrait(conversation);
        if (portrait != null) {
            Glide.with(avatar).load(portrait).into(avatar);
        }
        avatar.setOnClickListener(v -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationPortraitClick(getContext(),
                    conversation.getConversationType(), conversation.getTargetId())) {
                open(conversation);
            }
        });
        avatar.setOnLongClickListener(v -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationPortraitLongClick(getContext(),
                    conversation.getConversationType(), conversation.getTargetId());
        });
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp));
        avatarParams.rightMargin = (int) (12 * dp);
        row.addView(avatar, avatarParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(title(conversation));
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setSingleLine();
        texts.addView(title);
        TextView summary = new TextView(context);
        MessageContent latest = conversation.getLatestMessage();
        Spannable text = latest == null ? null
                : RongIM.getInstance().getMessageProvider(latest.getClass()).getContentSummary(latest);
        summary.setText(latest == null ? "" : text == null ? "[消息]" : text);
        summary.setTextSize(13);
        summary.setTextColor(0xFF999999);
        summary.setSingleLine();
        summary.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        int unread = conversation.getUnreadMessageCount();
        if (unread > 0) {
            TextView badge = new TextView(context);
            badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            badge.setTextSize(11);
            badge.setTextColor(0xFFFFFFFF);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (18 * dp));
            badge.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(9 * dp);
            background.setColor(0xFFF04B4B);
            badge.setBackground(background);
            row.addView(badge);
        }
        return row;
    }
}
