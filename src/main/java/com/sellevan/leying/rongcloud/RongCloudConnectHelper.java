/*
 * Connects the current user to the cloud chat service and keeps that connection in step with login
 * and logout. initRongCloud does nothing when a connection already exists. Otherwise it connects
 * at once for a logged-in user and registers an auth listener that connects on later logins and
 * logs out on logouts. Connecting happens only in the app's main process. A successful connect
 * installs the user info provider and notifies the optional ConnectToRongCloudCallback.
 */
package com.sellevan.leying.rongcloud;

import android.content.Context;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.utils.VersionUtil;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongCloudConnectHelper {

    private Context context;
    private ConnectToRongCloudCallback callback;

    public RongCloudConnectHelper(Context context, ConnectToRongCloudCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void initRongCloud() {
        // An existing connection skips both the immediate connect and the listener registration.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (Auth.getInstance().isLogin()) {
                connectToRongCloud(Auth.getInstance().getUser().rongCloudToken);
            }
            // Registered even when nobody is logged in yet, so a later login still triggers a
            // connect using the token of the user data passed in.
            Auth.getInstance().registerAuthActionListeners((result, data) -> {
                if (result) {
                    connectToRongCloud(data.rongCloudToken);
                } else {
                    RongIM.getInstance().logout();
                }
            });
        }
    }

    private void connectToRongCloud(String rongCloudToken) {
        // only connect from the main application process
        if (context
                .getApplicationInfo().packageName
                .equals(VersionUtil.getCurProcessName(context.getApplicationContext()))) {
            // Any exception thrown by connect is printed and swallowed, leaving the helper
            // unconnected and the callback never called.
            try {
                Logger.d("start to connect to rong cloud ...");
                RongIM.connect(rongCloudToken, connectCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reconnectToRongCloud(String token) {
        // Same main-process check as connectToRongCloud, but the outcome goes to
        // reConnectCallback.
        if (context
                .getApplicationInfo().packageName
                .equals(VersionUtil.getCurProcessName(context.getApplicationContext()))) {
            try {
                RongIM.connect(token, reConnectCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshRongCloudToken() {
    }

    private RongIMClient.ConnectCallback connectCallback = new RongIMClient.ConnectCallback() {
        @Override
        public void onSuccess(String userId) {
            Logger.d("连接融云成功. userid = " + userId );
            RongIM.setUserInfoProvider(RongCloudEvent.getInstance(), true);


            // The callback may be null, in which case success is only logged.
            if (callback != null) {
                callback.onConnect();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // Connection errors are only logged; no retry is made here.
            Logger.d("连接融云失败" + "  code = " + errorCode.getValue() + ".   Message = " + errorCode.getMessage());
        }

        @Override
        public void onTokenIncorrect() {
            refreshRongCloudToken();
            Logger.d("连接融云失败" + "  onTokenIncorrect");
        }
    };

    private RongIMClient.ConnectCallback reConnectCallback = new RongIMClient.ConnectCallback() {
        @Override
        public void onSuccess(String userId) {
            RongIM.setUserInfoProvider(RongCloudEvent.getInstance(), true);

            if (callback != null) {
                callback.onConnect();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }

        @Override
        public void onTokenIncorrect() {
        }
    };

    /**
     * Notified after each successful connect or reconnect through the instance passed to the
     * constructor.
     */
    public interface ConnectToRongCloudCallback {
        void onConnect();
    }
}
