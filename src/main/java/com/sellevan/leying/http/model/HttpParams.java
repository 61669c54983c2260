/*
 * Ordered string parameters for a request. A key put a second time keeps its first position but
 * takes the new value, and put(null) does nothing.
 */
package com.sellevan.leying.http.model;

import java.util.LinkedHashMap;

/**
 * 请求参数, 按加入顺序保存; 同名参数后加入的覆盖先加入的.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }
}
