/*
 * For code-0 responses, passes the data field as a JSONArray, or null when it is missing or not an
 * array, together with the whole envelope.
 */
package com.sellevan.leying.http.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * onSuccess 收到 data 数组 (不是数组时为 null) 和整个响应.
 */
public abstract class JSONArrayCallBack<T> extends CallBack<T> {

    public abstract void onSuccess(JSONArray data, JSONObject root);

    @Override
    public void onResponse(String body, JSONObject root) {
        Object data = root.get("data");
        onSuccess(data instanceof JSONArray ? (JSONArray) data : null, root);
    }
}
