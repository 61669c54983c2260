// Stand-in for OkGo 3.x (com.lzy.okgo): only what this app calls.
package com.lzy.okgo.convert;

/** Turns an OkHttp response into the request's result type. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
