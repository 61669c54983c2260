/*
 * Sends profile field updates to the server in one POST and reports the outcome to a single
 * SaveResultListener. Every save overload ends in save(RequestParams, boolean, boolean). That
 * method can add the user's fixed parameters and show a loading dialog, and the shared callback
 * dismisses the dialog on every outcome.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSaveHelper extends LeyingCommonModule{

    public interface SaveResultListener {
        /**
         * success is true only when the server reports success; message is the server's text, or a
         * local error text.
         */
        public void onSaveFinished(boolean success, String message);
    }

    private Context mContext;
    private SaveResultListener listener;

    public ProfileSaveHelper setResultListener(SaveResultListener listener) {
        this.listener = listener;
        return this;
    }

    public ProfileSaveHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Saves one key/value pair with the fixed parameters added and the dialog shown.
     */
    public void save(String paramKey, String value) {
        save(paramKey, value, true, true);
    }

    public void save(RequestParams params) {
        save(params, true, true);
    }

    /**
     * Null params report failure at once and send no request. UserEntity.addFixedParams is applied
     * to the caller's own params object, not to a copy.
     */
    public void save(RequestParams params, boolean addAuth, boolean showDialog) {
        if (params == null) {
            if (listener != null) {
                listener.onSaveFinished(false, "参数为空");
            }
            return;
        }
        if (addAuth) UserEntity.addFixedParams(params);
        if (showDialog) showLoadingDialog(mContext, "正在保存");

        sendPostRequest(mContext, "https://api.upload-service.example/index.php/api/artist/update", params,
                saveHttpCallBack);
    }

    public void save(String paramKey, String value, boolean addAuth, boolean showDialog) {

        RequestParams params = new RequestParams();
        params.put(paramKey, value);

        save(params, addAuth, showDialog);

    }

    /**
     * One callback instance serves every save, so whichever listener is set when the response
     * arrives receives the result.
     */
    private HttpCallBack saveHttpCallBack = new HttpCallBack(null) {
        @Override
        protected void handleSuccess(JSONObject json, String message) throws JSONException {
            if (listener != null) {
                listener.onSaveFinished(true, message);
            }
            dismissLoadingDialog();
        }

        @Override
        protected void wrongCode(int code, String msg) {
            if (listener != null) {
                listener.onSaveFinished(false, msg);
            }
            dismissLoadingDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            if (listener != null) {
                listener.onSaveFinished(false, "网络错误");
            }
            dismissLoadingDialog();
        }
    };
}
