// Stand-in for RongCloud IMKit's RongIM: only what this app calls. Messaging and the store are in
// RongIMClient; this adds the info providers and caches, the screen listeners and providers.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private final Map<Class<?>, IContainerItemProvider.MessageProvider> mProviders = new HashMap<>();
    private final IContainerItemProvider.MessageProvider mUnknownProvider = new UnknownMessageItemProvider();
    private final Map<String, UserInfo> mUserCache = new HashMap<>();
    private final Map<String, Group> mGroupCache = new HashMap<>();
    private final Map<String, GroupUserInfo> mGroupUserCache = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> mNotificationStatus = new HashMap<>();
    private UserInfoProvider mUserInfoProvider;
    private GroupInfoProvider mGroupInfoProvider;
    private ConversationBehaviorListener mConversationBehaviorListener;
    private ConversationListBehaviorListener mConversationListBehaviorListener;
    private OnSendMessageListener mSendMessageListener;
    private Runnable mUnreadWatcher;
    private int mLastUnread;
    private String mQuietStartTime;
    private int mQuietSpanMinutes;

    private RongIM() {
        addProvider(new TextMessageItemProvider());
        addProvider(new ImageMessageItemProvider());
        addProvider(new InfoNotificationMsgItemProvider());
    }

    private void addProvider(IContainerItemProvider.MessageProvider provider) {
        mProviders.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void init(Context context) {
        // Only the application context is kept in this stub, while the real RongIM.init also
        // starts the IM client, reading the app key from the manifest.
        RongContext.init(context.getApplicationContext());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    /** Makes the app's own MessageContent subclass known by its @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Shows the content class named by the provider's @ProviderTag through that provider. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        INSTANCE.addProvider(provider);
    }

    /** Info is always cached; the provider is asked on a miss and may answer later through refresh. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored in this stub, while in the real IMKit it decides whether the
        // SDK keeps the user info it has fetched.
        INSTANCE.mUserInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        // isCacheGroupInfo is ignored and fetched groups are always cached in this stub, while in
        // the real IMKit the flag decides whether they are cached.
        INSTANCE.mGroupInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        INSTANCE.mConversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        INSTANCE.mConversationListBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** Older input API: the conversation screen builds its own input bar, so this is accepted and unused. */
    public static void setPrimaryInputProvider(InputProvider provider) {
    }

    /** Older input API: plugins come from RongExtensionManager, so this is accepted and unused. */
    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Opens rong://<package>/conversation/<type>?targetId=&title= (the manifest maps it to a screen). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The send listener's onSend sees the message first and may change it or stop it (null). */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(getCurrentUserId());
        Message outgoing = mSendMessageListener == null ? message : mSendMessageListener.onSend(message);
        if (outgoing == null) {
            return;
        }
        // pushContent and pushData are dropped in this stub, while the real IMKit sends them with
        // the message as the text and extra data of the remote push notification.
        RongIMClient.getInstance().sendMessage(outgoing, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (mSendMessageListener != null) {
                    mSendMessageListener.onSent(m, null);
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (mSendMessageListener != null) {
                    mSendMessageListener.onSent(m,
                            errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST ? SentMessageErrorCode.REJECTED_BY_BLACKLIST
                                    : errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP ? SentMessageErrorCode.NOT_IN_GROUP : null);
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    /** resultCallback hears that the message is stored, callback that the relay took it. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback,
                            RongIMClient.ResultCallback<Message> resultCallback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message.getMessageId());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message.getMessageId(), errorCode);
                }
            }
        });
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertMessage(type, targetId, senderUserId, content, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void quitGroup(String groupId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitGroup(groupId, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // Statuses live only in this in-memory map, keyed by type and target, and the callback
        // answers at once, with NOTIFY for a conversation never set, while the real IMKit reads
        // and writes the status on the server and answers asynchronously.
        Conversation.ConversationNotificationStatus status = mNotificationStatus.get(type + "/" + targetId);
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        mNotificationStatus.put(type + "/" + targetId, status);
        callback.onSuccess(status);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        callback.onSuccess(mQuietStartTime, mQuietSpanMinutes);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        // Quiet hours are only held in memory and the callback succeeds at once in this stub,
        // while the real IMKit stores them on the server and calls back asynchronously.
        mQuietStartTime = startTime;
        mQuietSpanMinutes = spanMinutes;
        callback.onSuccess();
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        mQuietStartTime = null;
        mQuietSpanMinutes = 0;
        callback.onSuccess();
    }

    /** The listener hears the unread total of the given types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        RongIMClient client = RongIMClient.getInstance();
        client.removeChangeListener(mUnreadWatcher);
        mLastUnread = -1;
        mUnreadWatcher = () -> {
            int count = client.getUnreadCount(types);
            if (count != mLastUnread) {
                mLastUnread = count;
                listener.onMessageIncreased(count);
            }
        };
        client.addChangeListener(mUnreadWatcher);
        mUnreadWatcher.run();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserCache.put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().notifyChange();
    }

    public void refreshGroupInfoCache(Group group) {
        mGroupCache.put(group.getId(), group);
        RongIMClient.getInstance().notifyChange();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        mGroupUserCache.put(info.getGroupId() + "/" + info.getUserId(), info);
        RongIMClient.getInstance().notifyChange();
    }

    /** From the cache, else from the provider (which may answer null now and refresh later). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = mUserCache.get(userId);
        if (info == null && mUserInfoProvider != null) {
            info = mUserInfoProvider.getUserInfo(userId);
            if (info != null) {
                mUserCache.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = mGroupCache.get(groupId);
        if (group == null && mGroupInfoProvider != null) {
            group = mGroupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                mGroupCache.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return mGroupUserCache.get(groupId + "/" + userId);
    }

    public IContainerItemProvider.MessageProvider getMessageProvider(Class<?> contentType) {
        IContainerItemProvider.MessageProvider provider = mProviders.get(contentType);
        return provider == null ? mUnknownProvider : provider;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return mConversationBehaviorListener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return mConversationListBehaviorListener;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Each method returns true when it has handled the event, so the screen does nothing more. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Each method returns true when it has handled the event, so the list does nothing more. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }

    public interface OnSendMessageListener {
        /** @return the message to send, or null to send nothing */
        Message onSend(Message message);

        /** @param code why it failed, or null */
        boolean onSent(Message message, SentMessageErrorCode code);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public enum SentMessageErrorCode {
        REJECTED_BY_BLACKLIST, NOT_IN_GROUP
    }
}
