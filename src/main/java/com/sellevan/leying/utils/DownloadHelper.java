/*
 * Downloads a picture url with one shared, lazily created OkHttpClient and writes the bytes into a
 * yhxz folder under the public Pictures directory. downloadPicture wraps savePicture in an RxJava
 * Observable, so the blocking network and disk work runs on an io thread and the listener is
 * called on the main thread. Each save gets a new file named from the current milliseconds and
 * always ending in .jpg.
 */
package com.sellevan.leying.utils;

import android.os.Environment;

import com.sellevan.leying.listener.PictureDownloadListener;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Saves pictures from the network into the phone's Pictures/yhxz folder.
 */
public class DownloadHelper {

    private static OkHttpClient client;

    /**
     * Downloads on an io thread and reports the saved path or the error on the main thread.
     * Disposing the result drops the report.
     */
    public static Disposable downloadPicture(String url, PictureDownloadListener listener) {
        // A Throwable that is not an Exception is wrapped, so the listener always receives an
        // Exception.
        return Observable.fromCallable(() -> savePicture(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onDownloadSuccess,
                        e -> listener.onDownloadFailed(e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    /**
     * synchronized so that concurrent first downloads on io threads create and share a single
     * client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static String savePicture(String url) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yhxz");
        // If the folder is absent and mkdirs fails, this throws before any network call.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("图片保存失败, 无法写入存储");
        }
        // try-with-resources closes the response and its body on every path, including the throw
        // for a failed response; a 404, for example, gives "图片下载失败 (404)".
        try (Response response = getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("图片下载失败 (" + response.code() + ")");
            }
            File file = new File(dir, "yhxz_" + System.currentTimeMillis() + ".jpg");
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                // writeAll streams the whole body into the file, and closing the sink flushes it
                // before the path is returned.
                sink.writeAll(response.body().source());
            }
            return file.getAbsolutePath();
        }
    }
}
