/*
 * Builds an OkHttp POST request from the inherited parameter map plus any files added through
 * params(key, file, callBack). With no files, the text parameters go as a url-encoded form. Once a
 * file is added, the body becomes multipart form data: text parts come first, then file parts in
 * the order they were added. Each file part streams through FileBody, which reports upload
 * progress to its own callback while OkHttp writes the request.
 */
package com.sellevan.leying.http.request;

import com.sellevan.leying.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * POST: 表单提交; 带文件参数时改为 multipart 上传.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * Kept across buildRequest calls; whether it is empty is the only thing that picks form or
     * multipart.
     */
    private final List<MultipartBody.Part> fileParts = new ArrayList<>();

    public PostRequest(String path) {
        super(path);
    }

    /**
     * The part name is key and the filename sent is the file's own name. The file is read only
     * when the body is written, so it must still exist then. A null callback just skips progress
     * reports.
     */
    public PostRequest params(String key, File file, ProgressResponseCallBack callBack) {
        fileParts.add(MultipartBody.Part.createFormData(key, file.getName(), new FileBody(file, callBack)));
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (fileParts.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (MultipartBody.Part part : fileParts) {
                builder.addPart(part);
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * The file's bytes, reporting each written chunk to the progress callback.
     */
    private static class FileBody extends RequestBody {
        private final File file;
        private final ProgressResponseCallBack callBack;

        FileBody(File file, ProgressResponseCallBack callBack) {
            this.file = file;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            // Guessed from the file name's extension only, so "a.jpg" gives image/jpeg; a name
            // with no known type falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            // OkHttp sends this as the Content-Length, so the file must not change size before
            // writeTo runs.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                // Reads up to 8192 bytes straight into the sink's buffer and flushes each chunk,
                // so progress follows what has gone out. With full reads, a 20000-byte file
                // reports 8192, then 16384, then 20000 with done true. An empty file never enters
                // the loop and reports nothing.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    if (callBack != null) {
                        callBack.onResponseProgress(written, total, written == total);
                    }
                }
            }
        }
    }
}
