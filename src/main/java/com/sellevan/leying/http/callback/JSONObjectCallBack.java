/*
 * For code-0 responses, passes the message, the data field as a JSONObject (null when it is
 * missing or of another type), and the whole envelope.
 */
package com.sellevan.leying.http.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * onSuccess 收到 message, data (不是对象时为 null) 和整个响应.
 */
public abstract class JSONObjectCallBack<T> extends CallBack<T> {

    public abstract void onSuccess(String message, JSONObject data, JSONObject root);

    @Override
    public void onResponse(String body, JSONObject root) {
        Object data = root.get("data");
        onSuccess(root.getString("message"), data instanceof JSONObject ? (JSONObject) data : null, root);
    }
}
