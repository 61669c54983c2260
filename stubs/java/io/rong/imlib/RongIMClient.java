// Stand-in for RongCloud IMLib's RongIMClient: keeps conversations in memory and relays messages
// through the stand-in server's /im/ endpoints (base address: system property leying.server).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store and every listener live on the main thread; HTTP runs on one background thread,
 * which also polls /im/poll every second while connected.
 */
public class RongIMClient {

    private static final String TAG = "RongIMClient";
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final RongIMClient INSTANCE = new RongIMClient();

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(RichContentMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageType(ContactNotificationMessage.class);
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "rong-im");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient mHttp = new OkHttpClient();
    /**
     * Conversations and messages live only in these maps, and message ids restart from 1 in each
     * process, so nothing survives a restart here, unlike the SDK, which keeps them in an
     * on-device database.
     */
    private final Map<String, Conversation> mConversations = new HashMap<>();
    private final Map<String, List<Message>> mMessages = new HashMap<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener mStatusListener;
    private OnReceiveMessageListener mReceiveListener;
    private volatile String mServer;
    private volatile String mToken;
    private volatile long mSince;
    private String mUserId;
    private String mStoreUserId;
    private String mOpenKey;
    private ScheduledFuture<?> mPolling;
    private int mNextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Makes a MessageContent subclass decodable by its @MessageTag name. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** The content for an objectName through its (byte[]) constructor; null for an unknown type. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) {
            RLog.e(TAG, "unregistered message type " + objectName);
            return null;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            RLog.e(TAG, "cannot decode " + objectName + ": " + e);
            return null;
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.mReceiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.mStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public String getCurrentUserId() {
        return mUserId;
    }

    /** /im/connect; without a leying.server address IM stays local and this reports an error. */
    public void connect(String token, ConnectCallback callback) {
        // Unlike the SDK, which holds a socket connection to RongCloud's servers and has new
        // messages pushed over it, this stub asks a plain HTTP server and then fetches new
        // messages by polling, so a message can wait about a second plus the request time before
        // it shows.
        String server = System.getProperty("leying.server");
        if (server == null || server.isEmpty()) {
            mMain.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        mServer = server;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        mWorker.execute(() -> {
            try {
                JSONObject result = post("connect", "token", token);
                int code = result.optInt("code", -1);
                if (code == 0) {
                    String userId = result.getJSONObject("data").getString("userId");
                    mMain.post(() -> onConnected(token, userId, callback));
                } else if (code == 401) {
                    mMain.post(() -> {
                        setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                        callback.onTokenIncorrect();
                    });
                } else {
                    mMain.post(() -> {
                        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                        callback.onError(ErrorCode.of(code));
                    });
                }
            } catch (IOException | JSONException e) {
                mMain.post(() -> {
                    setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                });
            }
        });
    }

    private void onConnected(String token, String userId, ConnectCallback callback) {
        stopPolling();
        if (!userId.equals(mStoreUserId)) {
            // Another user: the store of the previous one is dropped and polling starts afresh.
            mConversations.clear();
            mMessages.clear();
            mStoreUserId = userId;
            mSince = 0;
            notifyChange();
        }
        mToken = token;
        mUserId = userId;
        mPolling = mWorker.scheduleWithFixedDelay(() -> poll(token), 0, 1, TimeUnit.SECONDS);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
    }

    /** Stops polling; the store stays until another user connects. */
    public void logout() {
        stopPolling();
        mToken = null;
        mUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void stopPolling() {
        if (mPolling != null) {
            mPolling.cancel(false);
            mPolling = null;
        }
    }

    private void poll(String token) {
        try {
            JSONObject result = post("poll", "token", token, "since", String.valueOf(mSince));
            if (result.optInt("code", -1) == 401) {
                mMain.post(() -> {
                    if (token.equals(mToken)) {
                        stopPolling();
                        setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    }
                });
                return;
            }
            JSONArray data = result.optJSONArray("data");
            List<Message> received = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                mSince = Math.max(mSince, item.getLong("messageId"));
                MessageContent content = decode(item.getString("objectName"),
                        item.optString("content").getBytes(StandardCharsets.UTF_8));
                if (content == null) {
                    continue;
                }
                Message message = Message.obtain(item.getString("targetId"),
                        Conversation.ConversationType.valueOf(item.getString("conversationType")), content);
                message.setSenderUserId(item.optString("senderUserId"));
                message.setExtra(item.optString("extra", null));
                message.setSentTime(item.optLong("sentTime"));
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSentStatus(Message.SentStatus.SENT);
                received.add(message);
            }
            mMain.post(() -> {
                if (token.equals(mToken)) {
                    setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    deliver(received);
                }
            });
        } catch (IOException | JSONException | RuntimeException e) {
            RLog.e(TAG, "poll failed: " + e);
            mMain.post(() -> {
                if (token.equals(mToken)) {
                    setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
            });
        }
    }

    private void deliver(List<Message> received) {
        for (int i = 0; i < received.size(); i++) {
            Message message = received.get(i);
            message.setMessageId(mNextId++);
            int flag = message.getContent().getClass().getAnnotation(MessageTag.class).flag();
            if ((flag & 1) != 0) {
                store(message);
            }
            String key = key(message.getConversationType(), message.getTargetId());
            if ((flag & 2) != 0 && !key.equals(mOpenKey)) {
                Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
            if (mReceiveListener != null) {
                mReceiveListener.onReceived(message, received.size() - 1 - i);
            }
        }
        if (!received.isEmpty()) {
            notifyChange();
        }
    }

    /** Stores the message as sent by the current user, then relays it through /im/send. */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        message.setMessageId(mNextId++);
        message.setSenderUserId(mUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if ((message.getContent().getClass().getAnnotation(MessageTag.class).flag() & 1) != 0) {
            store(message);
        }
        notifyChange();
        if (callback != null) {
            callback.onAttached(message);
        }
        String token = mToken;
        if (token == null) {
            sent(message, ErrorCode.RC_NET_UNAVAILABLE, 0, callback);
            return;
        }
        mWorker.execute(() -> {
            try {
                JSONObject result = post("send", "token", token,
                        "conversationType", message.getConversationType().name(),
                        "targetId", message.getTargetId(),
                        "objectName", message.getObjectName(),
                        "content", new String(message.getContent().encode(), StandardCharsets.UTF_8),
                        "extra", message.getExtra());
                int code = result.optInt("code", -1);
                JSONObject data = result.optJSONObject("data");
                long sentTime = data == null ? 0 : data.optLong("sentTime");
                mMain.post(() -> sent(message, code == 0 ? null : ErrorCode.of(code), sentTime, callback));
            } catch (IOException | JSONException e) {
                mMain.post(() -> sent(message, ErrorCode.RC_NET_UNAVAILABLE, 0, callback));
            }
        });
    }

    private void sent(Message message, ErrorCode error, long sentTime, IRongCallback.ISendMessageCallback callback) {
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (sentTime > 0) {
            message.setSentTime(sentTime);
        }
        notifyChange();
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    /** Adds a message to the local store only; nothing is relayed. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageId(mNextId++);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(senderUserId != null && senderUserId.equals(mUserId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        store(message);
        notifyChange();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = mMessages.get(key(type, targetId));
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /** Conversations of the given types (all when none is given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        mMessages.remove(key(type, targetId));
        Conversation conversation = mConversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setLatestMessage(null);
            conversation.setUnreadMessageCount(0);
        }
        notifyChange();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (Map.Entry<String, List<Message>> entry : mMessages.entrySet()) {
            List<Message> messages = entry.getValue();
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                if (Arrays.stream(messageIds).anyMatch(deleted -> deleted == id)) {
                    it.remove();
                }
            }
            mConversations.get(entry.getKey()).setLatestMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
        notifyChange();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** /im/quitGroup; on success the group's conversation leaves the local store. */
    public void quitGroup(String groupId, OperationCallback callback) {
        String token = mToken;
        if (token == null) {
            mMain.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        mWorker.execute(() -> {
            try {
                int code = post("quitGroup", "token", token, "groupId", groupId).optInt("code", -1);
                mMain.post(() -> {
                    if (code != 0) {
                        callback.onError(ErrorCode.of(code));
                        return;
                    }
                    String key = key(Conversation.ConversationType.GROUP, groupId);
                    mConversations.remove(key);
                    mMessages.remove(key);
                    notifyChange();
                    callback.onSuccess();
                });
            } catch (IOException | JSONException e) {
                mMain.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    /** The conversation on screen (null type: none); its messages count as read. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        mOpenKey = type == null ? null : key(type, targetId);
        Conversation conversation = mOpenKey == null ? null : mConversations.get(mOpenKey);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyChange();
        }
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Conversation conversation : mConversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    /** Listeners run on the main thread after any change of the store or of the info caches. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    public void notifyChange() {
        for (Runnable listener : new ArrayList<>(mChangeListeners)) {
            listener.run();
        }
    }

    private void store(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        mMessages.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
        conversation(message.getConversationType(), message.getTargetId()).setLatestMessage(message);
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        return mConversations.computeIfAbsent(key(type, targetId), k -> new Conversation(type, targetId));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (status != mStatus) {
            mStatus = status;
            if (mStatusListener != null) {
                mStatusListener.onChanged(status);
            }
        }
    }

    private JSONObject post(String path, String... params) throws IOException, JSONException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(mServer + "/im/" + path).post(form.build()).build();
        try (Response response = mHttp.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    public static abstract class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * No method in this stub takes this callback, unlike the SDK, whose older sendMessage
     * overloads report through it; here only the ISendMessageCallback form is offered.
     */
    public static abstract class SendMessageCallback {

        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    /**
     * No method in this stub takes this callback, unlike the SDK, whose getNotificationQuietHours
     * reports the quiet hours through it.
     */
    public static abstract class GetNotificationQuietHoursCallback {

        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {

        /** @param left how many messages of the same batch are still to come */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        /**
         * Only these five statuses exist here; the SDK's enum has more, such as
         * KICKED_OFFLINE_BY_OTHER_CLIENT, which this stub never reports.
         */
        enum ConnectionStatus {
            CONNECTED("连接成功"), CONNECTING("连接中"), DISCONNECTED("断开连接"),
            NETWORK_UNAVAILABLE("网络不可用"), TOKEN_INCORRECT("Token 不正确");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /** Server codes other than these map to UNKNOWN. */
    public enum ErrorCode {
        UNKNOWN(-1, "未知错误"), RC_NET_UNAVAILABLE(30002, "网络不可用"),
        REJECTED_BY_BLACKLIST(603, "你在对方的黑名单中"), NOT_IN_GROUP(22406, "你不在群组中");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        static ErrorCode of(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }
}
