// Stand-in for OkGo 3.x (com.lzy.okgo): only what this app calls.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

/** A prepared request run on the calling thread. */
public class Call<T> {

    private final okhttp3.Call call;
    private final Converter<T> converter;

    public Call(okhttp3.Call call, Converter<T> converter) {
        this.call = call;
        this.converter = converter;
    }

    /** Runs the request; a failed connection or an HTTP error status throws. */
    public Response<T> execute() throws Exception {
        try (okhttp3.Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return Response.success(converter.convertResponse(response));
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
}
