// Stand-in for OkGo 3.x (com.lzy.okgo): only what this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP requests, handed on to OkHttp. With the system property leying.server set, a request's
 * scheme://host[:port] is replaced by that server.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** The url with its scheme://host[:port] replaced by the leying.server setting, when set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("leying.server");
        if (server == null || server.isEmpty() || url == null) return url;
        java.util.regex.Matcher origin = java.util.regex.Pattern.compile("^https?://[^/?#]+").matcher(url);
        return origin.find() ? server + url.substring(origin.end()) : url;
    }
}
