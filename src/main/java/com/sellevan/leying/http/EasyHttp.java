/*
 * Holds the shared base URL and one lazily created OkHttpClient, and creates GET and POST requests
 * for a relative path. A request reads the base URL when it is constructed, so setBaseUrl affects
 * only requests built afterwards.
 */
package com.sellevan.leying.http;

import com.sellevan.leying.http.request.GetRequest;
import com.sellevan.leying.http.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口: 相对路径拼在 baseUrl 之后, 所有请求共用一个 OkHttpClient.
 */
public class EasyHttp {

    private static String baseUrl = "";

    private static OkHttpClient okHttpClient;

    /**
     * Set once by the Application, before the first request.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * synchronized so that concurrent first calls still create a single client.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }
}
