/*
 * Acts as the single listener for the RongIM SDK, handling received and sent messages, portrait
 * and conversation clicks, connection changes and user and group info lookups. Sending to
 * non-group chats is gated: onSend asks the server through canSend whether the message may go out,
 * and on success resends it marked with CAN_SEND_EXTRA so that the second pass through onSend lets
 * it through. User info comes from the local RongMyContext store, and missing ids are fetched from
 * the server with at most one request in flight, using the isFetchingUserInfo flag and the
 * pendingUserIds queue. Group names are fetched per group and pushed into the SDK's group cache.
 * init must run once before getInstance returns anything other than null.
 */
package com.sellevan.leying.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.sellevan.leying.SignAndOther.GetTitleBean;
import com.sellevan.leying.activity.RongPhotoActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.event.ConfirmGiftEvent;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONArrayCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.MessageUserInfo;
import com.sellevan.leying.rongcloud.message.GiftConfirmMessage;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;
import com.sellevan.leying.rongcloud.module.CustomExtensionModule;
import com.sellevan.leying.utils.StringUtils;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import io.rong.common.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件回调区域
 */

public class RongCloudEvent implements RongIMClient.OnReceiveMessageListener, RongIM.OnSendMessageListener,
    RongIM.UserInfoProvider, RongIM.ConversationBehaviorListener, RongIMClient.ConnectionStatusListener,
    RongIM.ConversationListBehaviorListener, Handler.Callback, RongIM.GroupInfoProvider{


    /**
     * 上下文。
     */
    private Context mContext;

    /**
     * 单例实例。
     */
    private static RongCloudEvent mRongCloudInstance;

    private static final String TAG = "RongCloudEvent";

    /**
     * JSON marker put into a message's extra. onSend parses it and returns the message unchanged
     * when "canSend" is true, and local notices carry it too.
     */
    public static final String CAN_SEND_EXTRA = "{\"canSend\":true}";


    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    public static void init(Context context) {
        // Double-checked creation, so that only the first call builds the instance and registers
        // the listeners; later calls keep the first context.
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
     *
     * @param context 上下文。
     */
    private RongCloudEvent(Context context) {
        // The listeners are registered before mHandler exists, so nothing in the registration path
        // may use the handler.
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

    private Handler mHandler;

    /**
     * Registers this object as user and group info provider and as behaviour and send listener;
     * the second argument to the two provider setters is passed as true.
     */
    private void initDefaultListener(){
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);//设置会话界面操作的监听器。
        RongIM.setConversationListBehaviorListener(this);
        RongIM.getInstance().setSendMessageListener(this);//设置发出消息接收监听器。

    }

    /**
     * Besides the receive and connection listeners, swaps the SDK's DefaultExtensionModule for
     * CustomExtensionModule, which customises the input extension area.
     */
    public void setOtherListener() {
        RongIM.setOnReceiveMessageListener(this);//设置接收消息的监听器。
        RongIM.setConnectionStatusListener(this);//设置连接状态变化的监听器.

        //自定义 contextMenu
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // When the module list is null or has no DefaultExtensionModule, nothing is unregistered
        // and CustomExtensionModule is never registered.
        if(moduleList != null){
            for(IExtensionModule module : moduleList){
                if(module instanceof DefaultExtensionModule){
                    defaultModule = module;
                    break;
                }
            }
            // Only the first DefaultExtensionModule found is replaced, because the loop breaks on
            // the first match.
            if(defaultModule != null){
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }

    }

    /**
     * 接收实时或离线消息。
     *
     * @param message 消息。
     * @param left    剩余未拉取消息数目。
     * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
     */
    @Override
    public boolean onReceived(Message message, int left) {
        Logger.d("接收到消息  type = " + message.getObjectName() + " sender = " + message.getSenderUserId() + "  receiver = " + message.getTargetId());
        // A gift confirm or withdraw message is turned into a ConfirmGiftEvent with isGift false,
        // the sender id, and the gift id and status read from the message.
        if (message.getContent() instanceof GiftConfirmMessage) {
            Logger.d("收到 确认 / 撤回 信息");
            GiftConfirmMessage confirmMessage = (GiftConfirmMessage) message.getContent();
            //send event Of confirgGift
            EventBus.getDefault().post(new ConfirmGiftEvent(false, message.getSenderUserId(), confirmMessage.giftId, confirmMessage.status));
            return false;
        }
        // A received gift inserts a local notice tagged CAN_SEND_EXTRA, then posts a
        // ConfirmGiftEvent with isGift true and zero gift id and status.
        if (message.getContent() instanceof RongGiftMessage) {
            InformationNotificationMessage informationNotificationMessage =
                    new InformationNotificationMessage("对方送您了礼物，与TA聊天就能兑现哦");
            informationNotificationMessage.setExtra(CAN_SEND_EXTRA);
            sendInformationNotificationMessage(message.getSenderUserId(), message.getTargetId(), informationNotificationMessage);
            //send event
            EventBus.getDefault().post(new ConfirmGiftEvent(true, message.getSenderUserId(), 0, 0));
        }
        // Returning false leaves ringtone and background notification to the SDK's default
        // handling, as the method comment above describes.
        return false;
    }

    @Override
    public Message onSend(Message message) {
        MessageContent msgContent = message.getContent();
        // Group messages skip the server check and are sent as they are.
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            return message;
        }

        // Gifts are marked as sendable before the extra is read, so they pass the check below
        // without a server call.
        if (msgContent instanceof RongGiftMessage) {
            message.setExtra(CAN_SEND_EXTRA);
        }
        String extra = message.getExtra();
        // With no extra the message has not been checked yet. canSend runs and null is returned at
        // the end, so the server response decides whether it is sent.
        if (StringUtils.isEmpty(extra)) {
            canSend(message);
        } else {
            // Example: an extra of {"canSend":true} returns the message at once. {"canSend":false}
            // calls canSend. An extra with no "canSend" key, or one that is not JSON, throws
            // JSONException and lands in the catch.
            try {
                JSONObject object = new JSONObject(extra);
                if (object.getBoolean("canSend")) {
                    return message;
                } else {
                    canSend(message);
                }
            } catch (JSONException e) {
                // After a parse failure no server check is made and the method still returns null.
                e.printStackTrace();
                Logger.d("解析 Extra 出现错误...");
            }

        }

        // Reached on every path except the sendable one above, so the message only goes out later
        // through customSendMessage.
        return null;
    }

    private void canSend(Message message) {
        // Asks the server whether the current user may message the target, sending the target's
        // RongCloud id and the auth params.
        PostRequest postRequest = EasyHttp.post("message/canSendMessage")
                .params("BRongCloudId", message.getTargetId())
                .params(Auth.getInstance().getHttpAuthParams());

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Both branches insert the server's error text as a local notice in the private
                // conversation with the target. The notice is marked CAN_SEND_EXTRA, and the
                // original message is not sent.
                if (e.getCode() == 603) {
                    InformationNotificationMessage informationNotificationMessage =
                            new InformationNotificationMessage(e.getMessage());
                    informationNotificationMessage.setExtra(CAN_SEND_EXTRA);
                    sendInformationNotificationMessage(message.getSenderUserId(), message.getTargetId(), informationNotificationMessage);

                } else {
                    InformationNotificationMessage informationNotificationMessage =
                            new InformationNotificationMessage(e.getMessage());
                    informationNotificationMessage.setExtra(CAN_SEND_EXTRA);
                    sendInformationNotificationMessage(message.getSenderUserId(), message.getTargetId(), informationNotificationMessage);
                }

            }

            @Override
            public void onSuccess(String response) {
                // Marking the message before resending makes onSend return it at once on the
                // second pass, instead of looping back into canSend.
                message.setExtra(CAN_SEND_EXTRA);
                customSendMessage(message);
            }
        });
    }

    /**
     * Inserts the notice locally into a PRIVATE conversation whose target is recevicerId and whose
     * sender is senderId; it is not sent over the network. Both outcomes of the insert are
     * ignored.
     */
    public void sendInformationNotificationMessage(String senderId, String recevicerId, InformationNotificationMessage message) {
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, recevicerId, senderId, message, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void customSendMessage(Message message) {

        // Sends through RongIM, so the message passes through onSend again. Empty push content and
        // push data are passed, and the send result is not reported back.
        RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode code) {
        MessageContent messageContent =  message.getContent();
        // A toast is shown only for failed sends rejected by the blacklist or by group membership;
        // other error codes stay silent. Returning false lets the SDK continue its own handling.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if (code == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                Toasty.normal(mContext, "你在对方的黑名单中").show();
            } else if (code == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                Toasty.normal(mContext, "你不在群组中").show();
            }

        }
        return false;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // A null user yields false at once. Private and group portraits open the user's page
        // through RongMyContext but still return false.
        if(userInfo == null)return false;
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            RongMyContext.getInstance().viewArtist(context, userInfo.getUserId());
        }
        return false;

    }

    /**
     * 长按会话界面用户头像回调方法。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被操作的用户信息。
     * @return true 拦截事件，不再继续处理。false，不拦截，继续传递。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Returning true consumes the long press, so the SDK does nothing further with it.
        return true;
    }


    /**
     * 长按会话界面消息项时弹出的选项菜单的事件监听器。
     *
     * @param context          应用上下文
     * @param v                触发长按的消息项的 View
     * @param message          长按消息项的消息内容
     */
    @Override
    public boolean onMessageLongClick(Context context, View v, Message message) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View v, Message message) {
        if(message.getContent() instanceof RichContentMessage){
            RichContentMessage richContentMessage = (RichContentMessage)message.getContent();
        }else if(message.getContent() instanceof ImageMessage){
            // Image taps open RongPhotoActivity and return true, so the SDK's own image viewer is
            // not used; every other message type returns false.
            viewPicture(context, message);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    private void viewPicture(Context context, Message message) {
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        Logger.d(imageMessage);
        Intent intent = new Intent(context, RongPhotoActivity.class);
        intent.putExtra("message", message);

        // The local file is preferred when it exists. Otherwise the remote URI is passed under the
        // same "photo" key.
        if (imageMessage.getLocalUri() == null) {
            intent.putExtra("photo", imageMessage.getRemoteUri());
        } else {
            intent.putExtra("photo", imageMessage.getLocalUri());
        }

        // The "thumbnail" extra is set only when a thumbnail URI exists, so the activity must cope
        // without it.
        if (imageMessage.getThumUri() != null)
            intent.putExtra("thumbnail", imageMessage.getThumUri());
        context.startActivity(intent);
    }

    /**
     * 连接服务器状态变化时回调。
     *
     * @param connectionStatus 连接服务器状态。
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

        // Logs every status change; the DISCONNECTED comparison below has an empty body, so no
        // state changes here.
        Log.d(TAG, "onChanged:" + connectionStatus);

        if (connectionStatus.getMessage().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getMessage())) {
        }
    }

    /**
     * 处理 Handler 消息。
     *
     * @param message 消息。
     * @return ture 为处理。fanse 为不处理。
     */
    @Override
    public boolean handleMessage(final android.os.Message message) {


        // Returns false for every message, leaving each one unhandled.
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userInfo) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        MessageContent messageContent = uiConversation.getMessageContent();
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            textMessage.getExtra();
        } else if (messageContent instanceof ContactNotificationMessage) {//好友消息
            // Tapping a contact notification conversation is consumed. All other conversation taps
            // return false, which leaves them to the SDK.
            return true;
        }
        return false;
    }

    /**
     * 获取更多用户信息接口。
     *
     * @param userId
     * @return User 对象，如果没有从数据库中获取的用户信息，则返回 null。
     */
    @Override
    public UserInfo getUserInfo(final String userId) {
        // A locally stored user is returned at once. An empty avatar URL falls back to the fixed
        // default avatar address.
        MessageUserInfo messageUserInfo = RongMyContext.getInstance().getUserInfoByRongId(userId);
        if (messageUserInfo != null) {
            UserInfo userInfo = new UserInfo(messageUserInfo.rongId, messageUserInfo.name, Uri.parse(StringUtils.isEmpty(messageUserInfo.avatarUrl) ? "http://static.example/web/default_avatar.png" : messageUserInfo.avatarUrl));
            return userInfo;
        } else {
            // An unknown id starts a server fetch and returns null for now. When the fetch
            // succeeds, refreshUserInfoCache pushes the user into the SDK's cache.
            List<String> userIds = new ArrayList<>();
            userIds.add(userId);
            requestUserInfo(userIds);
            return null;
        }


    }

    /**
     * 刷新 userInfo
     */

    private boolean isFetchingUserInfo = false;

    /**
     * Ids requested while a fetch is in flight. Duplicates are kept, so the same id can end up
     * twice in the next request.
     */
    private final List<String> pendingUserIds = new ArrayList<>();

    /**
     * Only one fetch runs at a time: ids asked for while one is in flight are queued and fetched
     * once it ends. Both callbacks clear the flag.
     */
    public void requestUserInfo(List<String> userIds) {
        /**
         * 重复发送请求避免，保持一个较小的范围
         */
        if (userIds == null || userIds.size() <= 0) return;
        // While a fetch runs, the ids are only queued; onFetchFinished sends them later as one
        // batch.
        if (isFetchingUserInfo) {
            pendingUserIds.addAll(userIds);
            return;
        }

        // Joins the ids with "|": ["a", "b"] becomes "a|b|", and the deleteCharAt below trims it
        // to "a|b". The empty-list return above guarantees there is a character to delete.
        StringBuilder userIdStr = new StringBuilder();
        for (String userId : userIds) {
            userIdStr.append(userId);
            userIdStr.append("|");
        }
        userIdStr.deleteCharAt(userIdStr.length() - 1);
        // Set before the request starts, so calls made during it are queued rather than sent.
        isFetchingUserInfo = true;
        /**
         * 发送请求
         */
        PostRequest postRequest = EasyHttp.post("message/getuserinfo")
                .params("rongCloudId", userIdStr.toString());

        // On success the parsed users are saved locally and pushed into the SDK cache. Both
        // callbacks end in onFetchFinished, so a failure still clears the flag and drains the
        // queue.
        postRequest.execute(new JSONArrayCallBack<String>() {
            @Override
            public void onSuccess(JSONArray data, com.alibaba.fastjson.JSONObject response) {
                List<MessageUserInfo> userInfoList = MessageUserInfo.parse(data);
                /**
                 * Save list
                 */
                RongMyContext.getInstance().saveUserInfos(userInfoList);
                /**
                 * Refresh Cache
                 */
                RongCloudEvent.this.refreshUserInfoCache(userInfoList);
                onFetchFinished();
            }

            @Override
            public void onError(ApiException e) {
                onFetchFinished();
            }
        });

    }

    /**
     * Clears the flag first so that requestUserInfo below is not queued again. The queue is copied
     * and then cleared, so ids added during the new request go into the emptied list.
     */
    private void onFetchFinished() {
        isFetchingUserInfo = false;
        if (!pendingUserIds.isEmpty()) {
            List<String> nextIds = new ArrayList<>(pendingUserIds);
            pendingUserIds.clear();
            requestUserInfo(nextIds);
        }
    }

    /**
     * Builds each SDK UserInfo the same way as getUserInfo, including the default avatar fallback.
     * A null list is ignored.
     */
    private void refreshUserInfoCache(List<MessageUserInfo> userInfoList) {
        if (userInfoList != null) {
            for (MessageUserInfo userInfo : userInfoList) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.rongId, userInfo.name, Uri.parse(StringUtils.isEmpty(userInfo.avatarUrl) ? "http://static.example/web/default_avatar.png" : userInfo.avatarUrl)));
            }
        }
    }

    public void refreshUserInfo() {
        List<MessageUserInfo> users = RongMyContext.getInstance().loadAllUserInfos();

        /**
         * 超过100个用户删掉重新下载
         */
        if (users != null && users.size() > 100) {
            // With more than 100 stored users the whole store is wiped and nothing is fetched.
            // Those users are reloaded one by one as getUserInfo misses them; exactly 100 still
            // refreshes.
            RongMyContext.getInstance().deleteAllUserInfos();
            return;
        }

        // Re-fetches every stored user as one "|"-joined id list. The flag is set and each
        // callback calls onFetchFinished, so requestUserInfo calls made meanwhile are queued.
        if (users != null && users.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (MessageUserInfo user : users) {
                stringBuilder.append(user.rongId);
                stringBuilder.append("|");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            isFetchingUserInfo = true;
            /**
             * Request
             */
            PostRequest postRequest = EasyHttp.post("message/getuserinfo")
                    .params("rongCloudId", stringBuilder.toString());

            postRequest.execute(new JSONArrayCallBack<String>() {
                @Override
                public void onSuccess(JSONArray data, com.alibaba.fastjson.JSONObject response) {
                    // Unlike requestUserInfo, this only saves the users locally and does not
                    // refresh the SDK's cache.
                    List<MessageUserInfo> userInfos = MessageUserInfo.parse(data);
                    RongMyContext.getInstance().saveUserInfos(userInfos);
                    onFetchFinished();
                }

                @Override
                public void onError(ApiException e) {
                    onFetchFinished();
                }
            });
        }

    }

    /**
     * Loads the local conversation list for the given types and then refreshes each group
     * conversation's name from the server.
     */
    public void refreshGroupInfo(Conversation.ConversationType[] mTypes) {
        //拉取本地会话列表，逐个刷新群组信息
            getConversationList(mTypes, new IHistoryDataResultCallback<List<Conversation>>() {
                @Override
                public void onResult(List<Conversation> list) {
                    // An empty or null list only logs an error together with the current
                    // connection status.
                    if (list != null && list.size() > 0) {
                        RLog.d("aaaa", "getConversationList : listSize = " + list.size());
                        RLog.d("aaaa", "getConversationList : list = " + list.toString());

                        for (final Conversation con : list) {

                            // Non-group conversations are skipped. Each group gets its own
                            // request, and a failed request is ignored.
                            if (con.getConversationType() == Conversation.ConversationType.GROUP) {

                                PostRequest postRequest = EasyHttp.post("chat/getGroupName")
                                        .params("group_id", con.getTargetId());

                                postRequest.execute(new SimpleCallBack<String>() {
                                    @Override
                                    public void onSuccess(String response) {
                                        GetTitleBean data = new Gson().fromJson(response,GetTitleBean.class);


                                        refreshGroupInfoCache(data);

                                    }
                                    @Override
                                    public void onError(ApiException e) {

                                    }
                                });

                            }
                        }

                    } else {
                        RLog.e("aaaa", "getConversationList return null " + RongIMClient.getInstance().getCurrentConnectionStatus());
                    }
                }

                @Override
                public void onError() {

                    RLog.e("aaaa", "getConversationList Error");
                }
            });
        }

    /**
     * A null response object is skipped. Otherwise both the group entry and a group member entry
     * are refreshed in the SDK cache.
     */
    private void refreshGroupInfoCache(  GetTitleBean data) {

            if (data != null) {
                // The displayed group name is the server name with " 交流群" appended; an empty
                // portrait falls back to the default avatar.
                RongIM.getInstance().refreshGroupInfoCache(new Group(data.getData().getGroupId(), data.getData().getGroupName() + " 交流群", Uri.parse(StringUtils.isEmpty(data.getData().getPortraitUri()) ? "http://static.example/web/default_avatar.png" : data.getData().getPortraitUri())));

                // Registers the group's creator as a member of the group, with the returned
                // nickname.
                GroupUserInfo info = new GroupUserInfo(data.getData().getGroupId(), data.getData().getCreateId(), data.getData().getNicename());

                RongIM.getInstance().refreshGroupUserInfoCache(info);
            }

    }

    /**
     * Adapts the SDK's result callback to IHistoryDataResultCallback. A null callback is allowed,
     * and the result is then dropped.
     */
    public void getConversationList(Conversation.ConversationType[] mTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (callback != null) {
                    callback.onResult(conversationList);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) {
                    callback.onError();
                }
            }
        }, mTypes);
    }

    public Conversation.ConversationType[] getConfigConversationTypes() {

        // Returns a new array of ten conversation types on every call, so callers may change it
        // freely.
        Conversation.ConversationType[] mTypes = {Conversation.ConversationType.NONE, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.CHATROOM, Conversation.ConversationType.CUSTOMER_SERVICE,
                Conversation.ConversationType.SYSTEM, Conversation.ConversationType.APP_PUBLIC_SERVICE,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.PUSH_SERVICE};

        return mTypes;
    }

    /**
     * Saves only to the local store; the SDK cache is updated later, when getUserInfo reads the
     * store. A null user is ignored.
     */
    public void addUserInfo(MessageUserInfo userInfo) {
        if(userInfo != null){
            RongMyContext.getInstance().saveUserInfo(userInfo);
        }
    }

    @Override
    public Group getGroupInfo(String groupId) {

        // One-element arrays let the anonymous callback write results into locals, since captured
        // locals must be effectively final. isinprogress becomes true once either callback has
        // run.
        final boolean[] isinprogress = {false};
        final Group[] group = new Group[1];
        //通过ID 从服务器拿group信息
        PostRequest postRequest = EasyHttp.post("chat/getGroupName")
                .params("group_id", groupId);

        // onSuccess also calls refreshGroupInfoCache, so the SDK cache receives the group even
        // when this method has already returned null.
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {

                GetTitleBean data = new Gson().fromJson(response,GetTitleBean.class);


                refreshGroupInfoCache(data);
                // Builds the same Group value that refreshGroupInfoCache puts into the cache, with
                // the " 交流群" suffix and the default-avatar fallback.
                group[0] = (new Group(data.getData().getGroupId(), data.getData().getGroupName()+" 交流群", Uri.parse(StringUtils.isEmpty(data.getData().getPortraitUri()) ? "http://static.example/web/default_avatar.png" : data.getData().getPortraitUri())));

                isinprogress[0] = true;
            }
            @Override
            public void onError(ApiException e) {
                isinprogress[0]= true;
            }
        });

        // The group is returned only if a callback ran before this check. If neither has run yet,
        // null is returned and the group reaches the SDK only through the cache refresh above.
        if(  isinprogress[0] ){

            return  group[0];
        }else {
            return null;
        }
        }
    }
