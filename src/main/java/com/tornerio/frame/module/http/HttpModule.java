package com.tornerio.frame.module.http;

import android.content.Context;

import com.tornerio.frame.module.CommonModule;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;

public class HttpModule extends CommonModule {

    /**
     * 15 * 1000 = 15000 ms, i.e. 15 seconds.
     */
    public static final int CONNECTION_TIMEOUT = 15 * 1000;

    /**
     * One client for the whole app; timeout, cookie store and user agent changes affect every
     * request.
     */
    private static final AsyncHttpClient mClient = new AsyncHttpClient();

    public final static String[] CONTENT_TYPES = {"image/png", "image/jpeg",
            "image/gif", "text/html"};

    /**
     * Static calls never run this, so the timeout is applied only once an instance has been
     * created.
     */
    public HttpModule() {
        setTimeout(CONNECTION_TIMEOUT);
    }

    public static void get(Context context, String url, RequestParams params,
                           AsyncHttpResponseHandler responseHandler) {
        // Logs the full encoded URL with its query, only in debug builds.
        printf("------params------>" + getUrlWithQueryString(url, params));
        mClient.get(context, serverUrl(url), params, responseHandler);
    }

    /**
     * @param url             the URL to send the request to.
     * @param responseHandler the response handler instance that should handle the response.
     */
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        mClient.get(serverUrl(url), responseHandler);
    }

    /**
     * @param url             the URL to send the request to.
     * @param responseHandler the response handler instance that should handle the response.
     * @see #get(String, AsyncHttpResponseHandler)
     */
    public static void get(Context context, String url, AsyncHttpResponseHandler responseHandler) {
        // Passes null params, so only the URL's own query string is sent.
        mClient.get(context, serverUrl(url), null, responseHandler);
    }

    /**
     * @param url             the URL to send the request to.
     * @param params          additional POST parameters or files to send with the request.
     * @param responseHandler the response handler instance that should handle the response.
     */
    public static void post(Context context, String url, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) {
        // params must not be null; toString() is called on it for the debug log before sending.
        printf("-post- url = " + url + ",  params = " + params.toString());
        mClient.post(context, serverUrl(url), params, responseHandler);
    }

    /**
     * @param url             the URL to send the request to.
     * @param responseHandler the response handler instance that should handle the response.
     */
    public static void post(Context context, String url, HttpEntity entity,
                            String contentType, AsyncHttpResponseHandler responseHandler) {
        mClient.post(context, serverUrl(url), entity, contentType, responseHandler);
    }

    /** The url with its scheme://host[:port] replaced by the system property leying.server, when set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("leying.server");
        return server == null || server.isEmpty() || url == null ? url
                : url.replaceFirst("^https?://[^/?#]+", java.util.regex.Matcher.quoteReplacement(server));
    }

    public static void delete(Context context, String url,
                              AsyncHttpResponseHandler responseHandler) {
        mClient.delete(context, serverUrl(url), responseHandler);
    }

    /**
     * Cancels only requests started with this same Context; get(String, ...) requests are not tied
     * to one.
     */
    public static void cancel(Context context, boolean mayInterruptIfRunning) {
        mClient.cancelRequests(context, mayInterruptIfRunning);
    }

    public static void setCookieStore(CookieStore cookieStore) {
        mClient.setCookieStore(cookieStore);
    }

    /**
     * PersistentCookieStore keeps cookies across app restarts.
     */
    public static void setCookieStore(Context context) {
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(context);
        mClient.setCookieStore(persistentCookieStore);
    }

    public static HttpClient getHttpClient() {
        return mClient.getHttpClient();
    }

    public static List<Cookie> getCookies(Context context) {
        // Reads the persisted cookies, not the client's active store, so cookies in a store set
        // through setCookieStore(CookieStore) are not seen.
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(context);
        return persistentCookieStore.getCookies();
    }

    /**
     * Sets the connect/socket timeout in milliseconds.
     *
     * @param value Connect/Socket timeout in milliseconds.
     */
    public static void setTimeout(int value) {
        mClient.setTimeout(value);
    }

    /**
     * @param url    the url to be included in the request
     * @param params the parameters to be appended as the query string
     *               parameters
     * @return a url with parameters being the query string parameters
     */
    public static String getUrlWithQueryString(String url, RequestParams params) {
        // true asks the library to URL-encode the result.
        return AsyncHttpClient.getUrlWithQueryString(true, url, params);
    }

    /**
     * @describe : set userAgent <br>
     */
    public static void setUserAgent(String userAgent) {
        mClient.setUserAgent(userAgent);
    }

    /**
     * @Title: getBidFromCookie
     * @Description: 从Cookie中获取BId
     */
    public static String getBidFromCookie(Context context) {
        // Returns "" when no cookie is named "b"; the first match wins.
        List<Cookie> cookies = getCookies(context);
        String bid = "";
        for (Cookie cookie : cookies) {
            // Names are trimmed before comparing, so " b" also matches.
            String name = cookie.getName().trim();
            if ("b".equals(name)) {
                bid = cookie.getValue();
                break;
            }
        }
        return bid;
    }

    /**
     * Same as cancel(context, true): requests already running are interrupted.
     */
    public final static void cancel(Context context) {
        if (mClient != null) {
            mClient.cancelRequests(context, true);
        }
    }


}
