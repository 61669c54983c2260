/*
 * Holds the chat module's app context and local user-info database, and runs the chat-related
 * server requests for RongCloudEvent and other callers. init must run first: it creates the
 * instance with a context and a UserInfoDBManager, replacing any earlier one. The storage methods
 * pass straight through to that manager. canSend and viewArtist post requests built with
 * UserEntity's fixed parameters.
 */
package com.sellevan.leying.rong;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.database.UserInfoDBManager;
import com.sellevan.leying.dialog.SendGiftDialog;
import com.sellevan.leying.model.MessageUserInfo;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LeyingCommonModule;
import com.sellevan.leying.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongMyContext extends LeyingCommonModule {

    private Context mContext;

    private static RongMyContext mRongContext;

    private SharedPreferences mPreferences;

    /**
     * 初始化聊天模块 Context.
     *
     * @param context
     */
    public static void init(Context context) {
        // Each call replaces the instance; the constructor also stores itself in mRongContext.
        mRongContext = new RongMyContext(context);
    }

    public static RongMyContext getInstance() {
        // Before init, this creates an instance with no context and no database manager, so init
        // must run first for the storage and request methods to work.
        if (mRongContext == null) {
            mRongContext = new RongMyContext();
        }
        return mRongContext;
    }

    private RongMyContext() {
        // empty
    }

    private UserInfoDBManager userInfoDBManager;

    private RongMyContext(Context context) {
        mContext = context;
        mRongContext = this;

        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        userInfoDBManager = new UserInfoDBManager(context);
    }

    /**
     * 是否可以发送消息
     * @param httpCallBack
     * @param BTargetId
     */
    public void canSend(HttpCallBack httpCallBack, String BTargetId) {
        // Posts the fixed parameters plus the peer's id as BRongCloudId; the answer goes to the
        // caller's callback, which decides what to do on success or on a wrong code.
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("BRongCloudId", BTargetId);
        sendPostRequest(mContext, "https://api.chat-app.example/index.php/api/Talk/canSendMessage", params, httpCallBack);
    }

    /**
     * 加载所有的用户信息
     *
     * @return
     */
    public List<MessageUserInfo> loadAllUserInfos() {
        List<MessageUserInfo> userInfos = userInfoDBManager.getAllUserInfo();
        return userInfos;
    }

    /**
     * 删除所有用户信息
     */
    public void deleteAllUserInfos() {
        userInfoDBManager.deleteAllUserInfo();
    }

    /**
     * 保存用户信息
     *
     * @param messageUserInfos
     */
    public void saveUserInfos(List<MessageUserInfo> messageUserInfos) {
        userInfoDBManager.saveUserInfo(messageUserInfos);
    }

    /**
     * 保存用户信息
     *
     * @param messageUserInfo
     */
    public void saveUserInfo(MessageUserInfo messageUserInfo) {
        userInfoDBManager.saveUserInfo(messageUserInfo);
    }

    public MessageUserInfo getUserInfoByRongId(String rongId) {
        return userInfoDBManager.getUserInfoByRongId(rongId);
    }

    /**
     * 查看已经发送的礼物的状态
     */
    public void fetchSendedGiftStatus(Context viewContext, String sendedGiftId) {
        // Shows the gift-status dialog for the given gift id on the caller's view context, not the
        // stored app context.
        new SendGiftDialog(viewContext, sendedGiftId).show();
    }

    /**
     * 查看艺人资料
     *
     * @param context
     * @param mTargetId
     */
    public void viewArtist(Context context, String mTargetId) {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("rongCloudId", mTargetId);
        // The loading dialog is shown before posting and dismissed on every outcome: success,
        // wrong code, network error and onFinished.
        showLoadingDialog(context, "正在获取资料 ...");
        sendPostRequest(context, "https://api.chat-app.example/index.php/api/Talk/getUid", params, new HttpCallBack(null) {
            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                dismissLoadingDialog();
            }

            @Override
            protected void handleSuccess(JSONObject d, String msg) throws JSONException {
                dismissLoadingDialog();
                // The server's id field arrives as a string and is parsed as an int for
                // ArtistActivity's intent.
                String uid = d.optString("id");
                printf("获取 ID 成功.... id = " + uid);
                context.startActivity(ArtistActivity.getCallIntent(context, Integer.parseInt(uid)));
            }

            @Override
            protected void wrongCode(int errorCode, String msg) {
                dismissLoadingDialog();
                ToastUtil.showShort(context, msg);
            }

            @Override
            protected void requestOccurError(int tag) {
                dismissLoadingDialog();
                // A network failure shows a short toast and does not call the superclass handler.
                ToastUtil.showShort(context, "网络错误");
            }
        });
    }

}
