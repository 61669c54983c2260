/*
 * Parameters are added through chainable params calls, and execute then hands the subclass's
 * buildRequest to OkHttp. Transport failures and non-2xx statuses reach onError with code ERROR,
 * as does a body whose code is missing or cannot be parsed. A non-zero code reaches onError with
 * that code and its message, and only code 0 reaches onResponse.
 */
package com.sellevan.leying.http.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.CallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.model.HttpParams;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的公共部分: 参数, 在 io 线程发出请求, 在主线程按 {code, message, data} 拆开响应交给回调.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;

    protected final HttpParams params = new HttpParams();

    BaseRequest(String path) {
        // The base URL is read once here, so later setBaseUrl calls do not change this request.
        url = EasyHttp.getBaseUrl() + path;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        // R is the concrete subclass, so chained calls keep its type.
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    protected abstract Request buildRequest();

    /**
     * Disposing the result drops the callback: it is then never called.
     */
    public <T> Disposable execute(CallBack<T> callBack) {
        return Observable.fromCallable(() -> {
                    // try-with-resources closes the response even when reading the body throws.
                    try (Response response = EasyHttp.getOkHttpClient().newCall(buildRequest()).execute()) {
                        // Turning a non-2xx status into an IOException routes it to the
                        // network-error branch below.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        return response.body().string();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> deliver(body, callBack), error -> {
                    // Only a failed request becomes onError; an exception thrown by the callback
                    // itself is not hidden.
                    if (!(error instanceof IOException)) {
                        throw Exceptions.propagate(error);
                    }
                    callBack.onError(new ApiException(ApiException.ERROR, "网络连接失败, 请稍后重试"));
                });
    }

    private static void deliver(String body, CallBack<?> callBack) {
        JSONObject root = null;
        try {
            // Example: an HTML error page fails to parse, root stays null, and the callback gets
            // 数据解析错误; {"code":3,"message":"m"} gives onError with code 3 and message m.
            root = JSON.parseObject(body);
        } catch (RuntimeException ignored) {
        }
        Integer code = root == null ? null : root.getInteger("code");
        if (code == null) {
            callBack.onError(new ApiException(ApiException.ERROR, "数据解析错误"));
        } else if (code != 0) {
            callBack.onError(new ApiException(code, root.getString("message")));
        } else {
            callBack.onResponse(body, root);
        }
    }
}
