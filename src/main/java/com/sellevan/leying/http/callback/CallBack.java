package com.sellevan.leying.http.callback;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.http.exception.ApiException;

/**
 * 请求回调的基类, 在主线程调用. 子类把 code 为 0 的响应拆成各自 onSuccess 的参数.
 */
public abstract class CallBack<T> {

    public abstract void onError(ApiException e);

    /**
     * @param body 完整的响应文本
     * @param root 解析后的响应 {code, message, data}
     */
    public abstract void onResponse(String body, JSONObject root);
}
