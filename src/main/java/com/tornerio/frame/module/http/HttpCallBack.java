/*
 * Response handler for the async HTTP client that expects a JSON body with code, message and data
 * fields. A successful response is first reported to the controller as ACTION_FINISH_REQUEST with
 * success true and then parsed. Code 0 routes data to one of the handleSuccess hooks, any other
 * code goes to wrongCode, and bad JSON or an empty body goes to requestOccurError. A failed
 * request reports success false and then a network error. Subclasses override the hooks, and
 * isJsonObject chooses whether data is read as an object or an array.
 */
package com.tornerio.frame.module.http;

import com.tornerio.frame.common.FrameConstant;
import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.module.CommonModule;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description : 回调处理
 */
public class HttpCallBack extends AsyncHttpResponseHandler {

    /**
     * Reasons passed to requestOccurError; the base implementation does not forward the tag, so
     * only overrides can act on it.
     */
    public static final int TAG_EXCEPTION = 0;
    public static final int TAG_EMPTY_CONTENT = 1;
    public static final int TAG_NET_ERROR = 2;
    public static final int TAG_WRONG_CODE = 3;

    private String url;

    private IInvokeController controller;

    private HttpCallBack() {
    }

    public HttpCallBack(IInvokeController controller) {
        this();
        this.controller = controller;
    }

    public void setRequestUrl(String url) {
        this.url = url;

    }

    public void onFinished(boolean success) {
        if (controller != null) {
            // Params arrive as [url, success]; url stays null unless setRequestUrl was called.
            controller.invokeController(FrameConstant.ACTION_FINISH_REQUEST, url, success);
        }
    }

    /*
     * 错误码为0的情况
     * @param data
     * @param msg
     */
    protected void handleSuccess(JSONObject data, String msg) throws JSONException {
    }

    protected void handleSuccess(JSONArray data) throws JSONException {

    }

    protected void wrongCode(int code, String msg) {
        if (controller != null) {
            controller.invokeController(FrameConstant.ACTION_SHOW_EXCEPTION, msg);
        }

    }

    /**
     * Returning false in an override makes code 0 responses deliver data as a JSONArray to
     * handleSuccess(JSONArray).
     */
    protected boolean isJsonObject() {
        return true;
    }

    protected void requestOccurError(int tag) {
        if (controller != null) {
            controller.invokeController(FrameConstant.ACTION_SHOW_ERROR, null, null);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decodes the bytes with the platform default charset.
        String content = new String(responseBody);
        CommonModule.printf("-----HttpResponseHandler---->" + content);
        // Reported before parsing, so success true means only that the HTTP request succeeded,
        // even if the code or JSON is rejected afterwards.
        onFinished(true);
        if (!CommonModule.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                // A missing or non-numeric code becomes -1000, which is not 0 and so goes to
                // wrongCode.
                int code = json.optInt("code", -1000);
                String msg = json.optString("message");
                // Example: {"code":0,"message":"ok","data":{"id":1}} calls handleSuccess with the
                // data object and "ok"; if data is absent or of the other type, the hook gets
                // null.
                if (code == 0) {
                    boolean isJsonOject = isJsonObject();
                    if (isJsonOject) {
                        handleSuccess(json.optJSONObject("data"), msg);
                    } else {
                        handleSuccess(json.optJSONArray("data"));
                    }

                } else {
                    wrongCode(code, msg);
                }

            } catch (JSONException e) {
                // A JSONException from the body or from a handleSuccess override lands here as
                // TAG_EXCEPTION.
                requestOccurError(TAG_EXCEPTION);
                e.printStackTrace();

            }
        } else {
            requestOccurError(TAG_EMPTY_CONTENT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
        if (errorResponse != null) {
            String str = new String(errorResponse);
            CommonModule.printf("-----HttpResponseHandler    onFailure---->" + str);
        }
        // The controller receives the finish with false first, and then ACTION_SHOW_ERROR.
        onFinished(false);
        requestOccurError(TAG_NET_ERROR);
    }


}
