// Stand-in for OkGo 3.x (com.lzy.okgo): only what this app calls.
package com.lzy.okgo.convert;

/** The response body as a string. */
public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
