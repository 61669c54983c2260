// Stand-in for RongCloud IMKit's ConversationFragment: the messages of one conversation, an input
// box with a send button, and the plugin row.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.InputView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The conversation comes from the activity's intent data,
 * rong://&lt;package&gt;/conversation/&lt;private|group&gt;?targetId=...
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private InputView.OnInfoButtonClick mInfoButtonClick;
    private Button mInfoButton;
    private final List<Message> mMessages = new ArrayList<>();
    private final List<IPluginModule> mPlugins = new ArrayList<>();
    private final Runnable mRefresh = this::refresh;
    private BaseAdapter mAdapter;

    public void setOnInfoButtonClick(InputView.OnInfoButtonClick click) {
        mInfoButtonClick = click;
        if (mInfoButton != null) {
            mInfoButton.setVisibility(click == null ? View.GONE : View.VISIBLE);
        }
    }

    /** Called when a plugin is tapped, before the plugin itself acts. */
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        Uri data = getActivity().getIntent().getData();
        if (data != null && data.getLastPathSegment() != null) {
            mTargetId = data.getQueryParameter("targetId");
            mConversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.ROOT));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);

        ListView list = new ListView(context);
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mMessages.size();
            }

            @Override
            public Object getItem(int position) {
                return mMessages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mMessages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new row and ignores convertView, whereas IMKit's message list
                // adapter reuses recycled rows.
                return messageView(position);
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Message message = mMessages.get(position);
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            if (listener == null || !listener.onMessageClick(getContext(), view, message)) {
                provider(message).onItemClick((View) view.getTag(), position, message.getContent(), new UIMessage(message));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            Message message = mMessages.get(position);
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            if (listener == null || !listener.onMessageLongClick(getContext(), view, message)) {
                provider(message).onItemLongClick((View) view.getTag(), position, message.getContent(), new UIMessage(message));
            }
            return true;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(context);
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setBackgroundColor(0xFFFFFFFF);
        mInfoButton = new Button(context);
        mInfoButton.setText("信息");
        mInfoButton.setVisibility(mInfoButtonClick == null ? View.GONE : View.VISIBLE);
        mInfoButton.setOnClickListener(v -> mInfoButtonClick.onClick(v));
        input.addView(mInfoButton);
        EditText edit = new EditText(context);
        edit.setHint("输入消息");
        input.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        input.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = edit.getText().toString();
            if (mTargetId == null || text.trim().isEmpty()) {
                return;
            }
            edit.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                    null, null, null);
        });
        input.addView(send);
        root.addView(input);

        LinearLayout pluginRow = new LinearLayout(context);
        pluginRow.setBackgroundColor(0xFFFFFFFF);
        pluginRow.setVisibility(View.GONE);
        mPlugins.clear();
        if (mConversationType != null) {
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                mPlugins.addAll(module.getPluginModules(mConversationType));
            }
        }
        for (int i = 0; i < mPlugins.size(); i++) {
            IPluginModule plugin = mPlugins.get(i);
            int position = i;
            Button button = new Button(context);
            button.setText(plugin.obtainTitle(context));
            button.setOnClickListener(v -> {
                onPluginClicked(plugin, position);
                plugin.onClick(this);
            });
            pluginRow.addView(button);
        }
        more.setVisibility(mPlugins.isEmpty() ? View.GONE : View.VISIBLE);
        more.setOnClickListener(v -> pluginRow.setVisibility(pluginRow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        root.addView(pluginRow);

        RongIMClient.getInstance().addChangeListener(mRefresh);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().setOpenConversation(mConversationType, mTargetId);
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().setOpenConversation(null, null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(mRefresh);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPluginModule plugin : mPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refresh() {
        mMessages.clear();
        mMessages.addAll(RongIMClient.getInstance().getMessages(mConversationType, mTargetId));
        mAdapter.notifyDataSetChanged();
    }

    private IContainerItemProvider.MessageProvider provider(Message message) {
        return RongIM.getInstance().getMessageProvider(message.getContent().getClass());
    }

    /**
     * A row: the sender's name over received items (or the state of a sent one), then the
     * provider's view; sent items on the right, received on the left, notices in the middle.
     */
    @SuppressWarnings("unchecked")
    private View messageView(int position) {
        Context context = getContext();
        Message message = mMessages.get(position);
        IContainerItemProvider.MessageProvider provider = provider(message);
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        row.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        if (!tag.centerInHorizontal()) {
            // Received items get only a text label with the sender's name, and that label takes
            // the portrait click callbacks; IMKit's own conversation screen draws a portrait image
            // beside each message instead.
            TextView label = new TextView(context);
            label.setTextSize(12);
            label.setTextColor(0xFF999999);
            // The send state shows as text here, where IMKit shows a progress spinner or a failure
            // icon.
            if (sent) {
                label.setText(message.getSentStatus() == Message.SentStatus.FAILED ? "发送失败"
                        : message.getSentStatus() == Message.SentStatus.SENDING ? "发送中" : "");
            } else if (tag.showPortrait()) {
                String senderId = message.getSenderUserId();
                UserInfo user = RongIM.getInstance().getUserInfo(senderId);
                GroupUserInfo member = mConversationType == Conversation.ConversationType.GROUP
                        ? RongIM.getInstance().getGroupUserInfo(mTargetId, senderId) : null;
                String name = member != null ? member.getNickname() : user != null ? user.getName() : senderId;
                label.setText(name);
                UserInfo clicked = user != null ? user : new UserInfo(senderId, name, null);
                label.setOnClickListener(v -> {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(getContext(), mConversationType, clicked);
                    }
                });
                label.setOnLongClickListener(v -> {
                    RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                    return listener != null && listener.onUserPortraitLongClick(getContext(), mConversationType, clicked);
                });
            }
            if (label.getText().length() > 0) {
                row.addView(label);
            }
        }
        View view = provider.newView(context, row);
        provider.bindView(view, position, message.getContent(), new UIMessage(message));
        row.addView(view);
        row.setTag(view);
        return row;
    }
}
