/*
 * Ties the app into the RongIM chat library. One instance, created by init, registers itself as
 * the user-info provider, the send and receive listener, the connection-status listener, and the
 * click handler for conversations and the conversation list. Outgoing messages pass through
 * onSend, which holds back anything not yet cleared by a server-side can-send query. Once that
 * query succeeds, the message is resent through customSendMessage, marked with CAN_SEND_EXTRA so
 * the second pass goes through. User names and avatars come from the local store in RongMyContext;
 * a miss triggers a server request whose results are saved there, and misses that arrive during a
 * request are queued in pendingRongCloudIds and sent as one follow-up batch.
 */
package com.sellevan.leying.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.activity.SinglePhotoViewActivity;
import com.sellevan.leying.model.MessageUserInfo;
import com.sellevan.leying.logic.LeyingCommonModule;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;
import com.sellevan.leying.rong.provider.QueryImageInputProvider;
import com.sellevan.leying.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongCloudEvent extends LeyingCommonModule implements RongIMClient.OnReceiveMessageListener,
        RongIM.OnSendMessageListener, RongIM.UserInfoProvider, RongIM.ConversationBehaviorListener,
        RongIMClient.ConnectionStatusListener, RongIM.ConversationListBehaviorListener, Handler.Callback {

    /**
     * Extra value that onSend reads as cleared for sending; it is set on gift messages, on
     * messages cleared by the can-send query, and on inserted notices.
     */
    public static final String CAN_SEND_EXTRA = "{\"canSend\":true}";

    private static RongCloudEvent mRongCloudInstance;

    private Context mContext;
    private static final String TAG = RongCloudEvent.class.getSimpleName();

    /**
     * True while a user-info request is in flight; further ids wait in pendingRongCloudIds instead
     * of starting parallel requests.
     */
    private boolean isFetchingUserInfo = false;

    private final List<String> pendingRongCloudIds = new ArrayList<>();

    private Handler mHandler;

    /**
     * 初始化 RongCloud.
     **/
    public static void init(Context context) {
        // Only the first call builds the instance and registers the listeners; later calls, even
        // with another context, are ignored. getInstance returns null until this has run.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * 构造方法。
     */
    private RongCloudEvent(Context context) {
        // The context is kept for toasts and requests for the life of the instance.
        mContext = context;
        initDefaultListener();
        mHandler = new Handler(this);
        setOtherListener();
    }

    /**
     * 获取 RongCloud 实例。
     *
     * @return RongCloud。
     */
    public static RongCloudEvent getInstance() {

        return mRongCloudInstance;
    }


    /**
     * 注册用户信息提供者、会话监听及发送消息监听。
     */
    private void initDefaultListener() {
        RongIM.setUserInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.getInstance().setSendMessageListener(this);

    }

    /**
     * 注册接收消息、连接状态监听及输入框扩展。
     */
    public void setOtherListener() {
        RongIM.setOnReceiveMessageListener(this);  //设置消息接收监听器
        RongIM.setConnectionStatusListener(this);  //设置连接状态监听器
        //定制扩展： 输入框
        TextInputProvider textInputProvider = new TextInputProvider(RongContext.getInstance());
        RongIM.setPrimaryInputProvider(textInputProvider);
        // Replaces the extension panel for private conversations with the image provider only;
        // other conversation types are not touched here.
        InputProvider.ExtendProvider[] provider = {
                new QueryImageInputProvider(RongContext.getInstance()),//图片
        };
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);

    }

    /**
     * 接收消息的监听器。
     */
    @Override
    public boolean onReceived(Message message, int left) {
        // Only logs what arrived, by content type, and returns false.
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(TAG, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
        } else {//其他消息
            Log.d(TAG, "onReceived-其他消息，自己来判断处理");
        }
        return false;
    }

    /**
     * 发送消息前的拦截：图片消息直接发送；其他消息需 extra 中 canSend 为 true，
     * 否则先查询能否发送，并返回 null 截断本次发送。
     *
     * @param message 消息内容。
     * @return 要发送的消息，null 表示不发送。
     */
    @Override
    public Message onSend(Message message) {
        // Image messages skip the check entirely; gift messages are stamped with CAN_SEND_EXTRA so
        // they pass the check below.
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ImageMessage) {
            return message;
        } else if (messageContent instanceof RongGiftMessage) {
            message.setExtra(CAN_SEND_EXTRA);
        }
        String extra = message.getExtra();
        // No extra means the message has not been cleared yet, so the server query starts and null
        // is returned so this attempt is not sent.
        if (isEmpty(extra)) {
            canSend(message);
            return null;
        }
        try {
            // getBoolean throws when the key is missing, so an extra without canSend lands in the
            // catch and the message is dropped with a toast and no query. Trace: a typed text has
            // no extra and goes to canSend; on success its extra becomes CAN_SEND_EXTRA,
            // customSendMessage sends it again, and this second pass returns the message.
            boolean isCanSend = new JSONObject(extra).getBoolean("canSend");
            if (isCanSend) {
                return message;
            } else {
                canSend(message);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(mContext, "解析 Extra 出现错误...");
            return null;
        }
    }

    /**
     * Asks the server whether the peer can be messaged, then acts on the answer asynchronously;
     * the original send has already been cancelled by onSend returning null.
     */
    private void canSend(final Message message) {
        printf("LeyingRong --> start query can send");
        RongMyContext.getInstance().canSend(new HttpCallBack(null) {

            @Override
            protected void handleSuccess(JSONObject d, String msg) throws JSONException {
                printf("LeyingRong --> Query can send success.  messageString = " + msg
                        + ",   json object = " + d);
                // Marking the message before resending is what lets onSend pass it on the second
                // trip; without the mark, the resend would start another query.
                message.setExtra(CAN_SEND_EXTRA);
                customSendMessage(message);
            }

            protected void wrongCode(int code, String msg) {
                printf("LeyingRong --> Query can send wrong.  messageString = " + msg);
                // A refusal inserts the server's message as a local notice in the conversation
                // instead of sending anything; the notice's extra is set as well.
                InformationNotificationMessage notificationMessage = new InformationNotificationMessage(
                        msg);
                notificationMessage.setExtra(CAN_SEND_EXTRA);
                sendInformationNotificationMessage(message.getSenderUserId(), message.getTargetId(),
                        notificationMessage);
            }

            @Override
            protected void requestOccurError(int tag) {
                printf("LeyingRong --> Query can send request occur error");
                showToast(mContext, "网络错误");
                super.requestOccurError(tag);
            }

        }, message.getTargetId());
    }

    /**
     * 查询是否可以发送消息
     *
     * @param mTargetId
     * @param httpCallBack
     */
    public void canSend(String mTargetId, HttpCallBack httpCallBack) {
        RongMyContext.getInstance().canSend(httpCallBack, mTargetId);
    }

    /**
     * 插入一条InformationMessage
     *
     * @param senderId  发送者ID
     * @param targetId  接收者
     * @param message
     */
    public void sendInformationNotificationMessage(String senderId, String targetId,
                                                   InformationNotificationMessage message) {
        // Stores the notice locally in the private conversation with targetId; the success and
        // error results are ignored.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId,
                senderId, message, new RongIMClient.ResultCallback<Message>() {

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * The callbacks only log; the message must already carry CAN_SEND_EXTRA, as canSend sets it,
     * for onSend to let it through.
     */
    private void customSendMessage(Message message) {
        printf("LeyingRong --> start custom send message. msg = " + message.toString());
        RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                // 消息本地数据库存储成功的回调
                printf("LeyingRong --> custom send message. onAttached.  msg = " + message.toString());
            }

            @Override
            public void onSuccess(Message message) {
                // 消息通过网络成功发送到服务器时的回调
                printf("LeyingRong --> custom send message. onSuccess.  msg = " + message.toString());
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                // 消息发送到失败的回调
                printf("LeyingRong --> custom send message. onError. error = " + errorCode + " msg = " + msg.toString());
            }
        });
    }

    /**
     * 消息发送后的回调，被对方拉入黑名单时提示。
     *
     * @param message
     * @param sentMessageErrorCode
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

        Log.e(TAG, "onSent:" + message.getObjectName() + ", extra=" + message.getExtra());
        // Rejection by the peer's blacklist is the only failure reported to the user; everything
        // else here only logs, and false is returned.
        if (message.getSentStatus() == Message.SentStatus.FAILED && sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
            showToast(mContext, "你在对方的黑名单中");
        }
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            Log.e(TAG, "onSent-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof RichContentMessage) {
            RichContentMessage mRichContentMessage = (RichContentMessage) messageContent;
            Log.d(TAG, "onSent-RichContentMessage:" + mRichContentMessage.getContent());
        } else {//其他消息
            Log.d(TAG, "onSent-其他消息，自己来判断处理");
        }
        return false;
    }

    /**
     * 用户信息提供者：先查本地缓存，没有则向服务器请求并返回 null。
     *
     * @param userId 用户 Id。
     * @return 用户信息。
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // A cache hit builds the library's UserInfo from the stored record, falling back to a
        // fixed default avatar when the stored URL is empty. A miss returns null now and requests
        // that id from the server; the answer is saved to the local store, so later lookups of the
        // same id find it.
        MessageUserInfo userInfo = RongMyContext.getInstance().getUserInfoByRongId(userId);
        UserInfo returnUserInfo = null;
        if (userInfo != null) {
            returnUserInfo = new UserInfo(userInfo.rongId, userInfo.name, Uri.parse(StringUtils.isEmpty(userInfo.avatarUrl) ? "http://static.example/web/default_avatar.png" : userInfo.avatarUrl));
        } else {
            List<String> rongCloudIds = new ArrayList<>();
            rongCloudIds.add(userId);
            requestUserInfo(rongCloudIds);
        }
        return returnUserInfo;
    }

    /**
     * 请求用户信息(单个或多个)
     *
     * @param rongCloudIds
     */
    public void requestUserInfo(List<String> rongCloudIds) {
        // Null or empty lists are ignored, which also keeps the trailing-separator removal below
        // from running on an empty builder.
        if (rongCloudIds == null || rongCloudIds.size() <= 0) {
            return;
        }
        // While a request is running, ids are queued instead of fetched in parallel; duplicates
        // are not filtered and are sent as given.
        if (isFetchingUserInfo) {
            pendingRongCloudIds.addAll(rongCloudIds);
            return;
        }
        // Ids are joined with |; for example, [a, b, c] becomes a|b|c once the trailing | is
        // deleted.
        StringBuilder sb = new StringBuilder();
        for (String eachString : rongCloudIds) {
            sb.append(eachString).append("|");
        }
        sb.deleteCharAt(sb.length() - 1);
        RequestParams params = new RequestParams();
        params.put("rongCloudId", sb.toString());
        // The flag is set before the request goes out and cleared only in onFinished.
        isFetchingUserInfo = true;
        sendPostRequest(mContext, "https://api.chat-app.example/index.php/api/Talk/getuserinfo", params, new HttpCallBack(null) {
            @Override
            public void onFinished(boolean success) {
                // The flag is cleared first so the recursive call below is not itself queued.
                // Queued ids are copied, the queue is cleared, and the copy is fetched as one
                // batch; for example, ids x and y queued during the first request go out together
                // as x|y.
                isFetchingUserInfo = false;
                if (!pendingRongCloudIds.isEmpty()) {
                    List<String> nextIds = new ArrayList<>(pendingRongCloudIds);
                    pendingRongCloudIds.clear();
                    requestUserInfo(nextIds);
                }
            }

            @Override
            protected boolean isJsonObject() {
                // Tells HttpCallBack the response is a JSON array, which the JSONArray overload of
                // handleSuccess below receives.
                return false;
            }

            @Override
            protected void handleSuccess(JSONArray d) throws JSONException {
                // The array is reparsed with fastjson for MessageUserInfo.parse, and all returned
                // records are written to the local store.
                List<MessageUserInfo> infos = MessageUserInfo.parse(JSON.parseArray(d.toString()));
                RongMyContext.getInstance().saveUserInfos(infos);
            }

            @Override
            protected void requestOccurError(int tag) {
                super.requestOccurError(tag);
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // More than 30 cached users wipes the whole cache instead of refreshing it; 1 to 30 users
        // are refetched in a single request; none does nothing. For example, 31 entries are
        // deleted, while 5 entries go out as five ids joined by |.
        List<MessageUserInfo> infos = RongMyContext.getInstance().loadAllUserInfos();
        if (infos != null && infos.size() > 30) {
            RongMyContext.getInstance().deleteAllUserInfos();
        } else if (infos != null && infos.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (MessageUserInfo eachInfo : infos) {
                sb.append(eachInfo.rongId).append("|");
            }
            sb.deleteCharAt(sb.length() - 1);
            RequestParams params = new RequestParams();
            params.put("rongCloudId", sb.toString());
            // Not guarded by isFetchingUserInfo, so it can run alongside requestUserInfo; results
            // are saved the same way.
            sendPostRequest(mContext, "https://api.chat-app.example/index.php/api/Talk/getuserinfo", params, new HttpCallBack(null) {
                @Override
                protected boolean isJsonObject() {
                    return false;
                }

                @Override
                protected void handleSuccess(JSONArray d) throws JSONException {
                    List<MessageUserInfo> infos = MessageUserInfo.parse(JSON.parseArray(d.toString()));
                    RongMyContext.getInstance().saveUserInfos(infos);
                }
            });
        }
    }

    /**
     * 添加用户信息
     */
    public void addUserInfo(MessageUserInfo messageUserInfo) {
        // Null is ignored; otherwise the record goes straight to the local store.
        if (messageUserInfo == null) return;
        RongMyContext.getInstance().saveUserInfo(messageUserInfo);
    }

    /**
     * 用户头像点击事件：私聊中查看对方资料。
     *
     * @param context 上下文。
     * @param type    会话类型。
     * @param user    被点击的用户的信息。
     * @return
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user) {

        // Only portraits in private conversations open the artist page; false is returned in every
        // case.
        if (user != null && type.equals(Conversation.ConversationType.PRIVATE)) {
            RongMyContext.getInstance().viewArtist(context, user.getUserId());
        }

        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
        return false;
    }

    /**
     * 用户头像长按
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user) {
        // Returns true, unlike the other portrait handlers, marking the long press as handled.
        return true;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId) {
        return false;
    }

    /**
     * 消息的点击事件。
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Rich content messages are only logged; image messages open SinglePhotoViewActivity and
        // return true; everything else returns false.
        if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage mRichContentMessage = (RichContentMessage) message.getContent();
            Log.d(TAG, "extra:" + mRichContentMessage.getExtra());
            Log.e(TAG, "----RichContentMessage-------");
        } else if (message.getContent() instanceof ImageMessage) {
            viewPicture(context, message);
            return true;
        }

        return false;
    }

    private void viewPicture(Context context, Message message) {
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        String path;
        // The local copy is preferred and passed as its encoded path with true, so the viewer
        // knows it is local; otherwise the remote URI string is passed with false.
        if (imageMessage.getLocalUri() == null) {
            path = imageMessage.getRemoteUri().toString();
        } else {
            path = imageMessage.getLocalUri().getEncodedPath();
        }

        Intent intent = SinglePhotoViewActivity.getIntent(context, path, imageMessage.getLocalUri() != null);
        context.startActivity(intent);
    }

    /**
     * 消息中链接的点击事件。
     * @param context   应用上下文。
     * @param link      被点击的链接。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    /**
     * 消息的长按事件。
     * @param context
     * @param message
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        Log.e(TAG, "----onMessageLongClick");
        return false;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Log.d(TAG, "onChanged:" + connectionStatus);
        if (connectionStatus.getMessage().equals(ConnectionStatus.DISCONNECTED.getMessage())) {
        }
    }

    /**
     * 会话列表中的列表单击事件
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        MessageContent content = uiConversation.getMessageContent();
        Log.e(TAG, "--------onConversationClick-------");
        // ContactNotificationMessage clicks return true; text and other content fall through to
        // false.
        if (content instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) content;
            textMessage.getExtra();
        }else if (content instanceof ContactNotificationMessage) {
            Log.e(TAG, "---onConversationClick--ContactNotificationMessage-");
           return true;
        }
        return false;
    }

    /**
     * 会话列表中的列表长按事件
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        return false;
    }

}
