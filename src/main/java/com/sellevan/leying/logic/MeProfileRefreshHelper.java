/*
 * Refreshes the logged-in user's data from the server and writes it into the UserEntity held by
 * LoginHelper. Both refresh calls add the user's fixed parameters and post through the application
 * context. On success they clear shouldRefreshPersonMessage, and they report the outcome to an
 * optional HttpCallBack only through onFinished. refreshCoin updates just the coin count and
 * reports to no one.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MeProfileRefreshHelper extends LeyingCommonModule {

    // 是否需要刷新个人信息，刷新成功后置为 false
    public static boolean shouldRefreshPersonMessage = false;

    // 刷新全部信息
    public static void sendRefreshAllRequest(final Context context, final HttpCallBack callBack) {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        // Kept for toasts in the callbacks, so they never hold on to the Context that started the
        // request.
        final Context appContext = context.getApplicationContext();
        sendPostRequest(context.getApplicationContext(), "https://api.service.example/index.php/api/api/refreshall", params, new HttpCallBack(null) {

            @Override
            protected void wrongCode(int code, String msg) {
                // Any server error code shows the fixed busy text here, while
                // sendRefreshSomeRequest shows the server's own message.
                showToast(appContext, "服务器繁忙");
                if (callBack != null)
                    callBack.onFinished(false);
            }

            @Override
            protected void requestOccurError(int tag) {
                // Tag 2 shows the network-error text and any other tag the busy text; in both
                // cases the callback receives false.
                if (tag == 2) {
                    showToast(appContext, "网络出错");
                } else {
                    showToast(appContext, "服务器繁忙");
                }
                if (callBack != null)
                    callBack.onFinished(false);
            }

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                // Cleared before parsing and before the callback, so the callback already sees the
                // flag reset.
                shouldRefreshPersonMessage = false;
                MeProfileRefreshHelper.parseAll(appContext, object);
                if (callBack != null)
                    callBack.onFinished(true);
            }
        });
    }

    // 刷新部分信息
    public static void sendRefreshSomeRequest(final Context context, final HttpCallBack callBack) {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        final Context appContext = context.getApplicationContext();
        sendPostRequest(context.getApplicationContext(), "https://api.service.example/index.php/api/api/indexrefresh", params, new HttpCallBack(null) {

            @Override
            protected void wrongCode(int code, String msg) {
                showToast(appContext, msg);
                if (callBack != null)
                    callBack.onFinished(false);
            }

            @Override
            protected void requestOccurError(int tag) {
                if (tag == 2) {
                    showToast(appContext, "网络出错");
                } else {
                    showToast(appContext, "服务器繁忙");
                }
                if (callBack != null)
                    callBack.onFinished(false);
            }

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                printf("handleSuccess ----> " + object);
                shouldRefreshPersonMessage = false;
                MeProfileRefreshHelper.parse(appContext, object);
                if (callBack != null)
                    callBack.onFinished(true);
            }
        });
    }

    // 解析全部信息
    private static void parseAll(Context context, JSONObject object) {
        // Hands the current entity from LoginHelper to UserEntity.parseAll instead of building a
        // new one, so setShouldRefresh is not triggered.
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        UserEntity.parseAll(userEntity, object);
    }

    // 部分刷新信息
    private static void parse(Context context, JSONObject object) {
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        UserEntity.parseSome(userEntity, object);
    }

    // 刷新我的乐币
    public static void refreshCoin(Context context) {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        sendPostRequest(context.getApplicationContext(), "https://api.service.example/index.php/api/api/getCoin", params, new HttpCallBack(null) {

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                // The user may have logged out while the request was running, so isLogined is
                // checked before the coin is written.
                if (LoginHelper.getInstance().isLogined() && object != null) {
                    LoginHelper.getInstance().getUserEntity().coin = object.getInt("coin");
                }
            }
        });
    }

}
