/*
 * Hands the raw response text to onSuccess unchanged.
 */
package com.sellevan.leying.http.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * onSuccess 收到完整的响应文本.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    public abstract void onSuccess(T t);

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String body, JSONObject root) {
        // T must be String or a supertype; otherwise the override's cast throws
        // ClassCastException.
        onSuccess((T) body);
    }
}
