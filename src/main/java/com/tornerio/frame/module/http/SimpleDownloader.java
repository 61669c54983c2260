/*
 * Downloads one URL on its own thread into a cache folder, first as a hash-named .temp file that
 * is then renamed without the suffix, after which downloadComplete receives the final file. The
 * name comes from ConfusionAlgorithm.getHashText of the URL, so getFile can compute where a
 * finished download of the same URL lives without starting a thread. The folder is the external
 * cache when storage is mounted and available, otherwise the internal cache, plus the given
 * subdirectory. An IOException caught in run sets accourError, and the finally block then calls
 * run again, up to MAX_RETRY_COUNT more times.
 */
package com.tornerio.frame.module.http;

import android.content.Context;
import android.os.Environment;

import com.tornerio.frame.util.ConfusionAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @description : 简单下载
 */
public class SimpleDownloader extends Thread {

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Counts retries across the nested run calls.
     */
    private volatile int retryCount = 0;

    /**
     * Set by a failed attempt and cleared before retrying, so each retry starts without the
     * previous failure.
     */
    private boolean accourError = false;

    protected String mUrl;

    private String mFileDirectroy;

    private String filePath;


    public SimpleDownloader(Context context, String url, String directory) {
        mUrl = url;
        mFileDirectroy = getFileDirectory(context, directory);
    }

    private static String getFileDirectory(Context context, String directory) {
        StringBuilder url = new StringBuilder();
        // getExternalCacheDir can return null even when storage is mounted, so both are checked
        // before the external cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            url.append(context.getExternalCacheDir().getAbsolutePath());
        } else {
            url.append(context.getCacheDir().getAbsolutePath());
        }
        url.append(File.separator + directory);
        return url.toString();
    }

    @Override
    public void run() {
        FileOutputStream outputUrlStream = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // Opening the output truncates any leftover temp file, so a retry rewrites it from the
            // start.
            outputUrlStream = buildDownloadFile();
            conn = initConnection();
            conn.connect();
            is = conn.getInputStream();
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[8192];
            int size = -1;
            while ((size = is.read(buf)) != -1) {
                outputUrlStream.write(buf, 0, size);
            }
            outputUrlStream.flush();
            outputUrlStream.close();
            // Nulling the stream stops the finally block from flushing and closing it a second
            // time.
            outputUrlStream = null;
            // Runs only after a full copy; a failed rename raises no error, so there is no retry
            // and no downloadComplete call.
            renameFile();
        } catch (IOException e) {
            accourError = true;
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (outputUrlStream != null) {
                    outputUrlStream.flush();
                    outputUrlStream.close();
                }
                // 出错后重试，最多MAX_RETRY_COUNT次
                if (accourError) {
                    accourError = false;
                    // Post-increment: retries run while the count is 0, 1 and 2, giving at most 3
                    // retries and 4 attempts in total, each nested inside the previous run on the
                    // same thread.
                    if (retryCount++ < MAX_RETRY_COUNT) {
                        run();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void renameFile() {
        File f = new File(filePath);
        if (f == null || !f.exists()) {
            return;
        }
        // The final path drops the ".temp" suffix, matching the name getFile builds from the same
        // hash.
        File destFile = new File(filePath.replace(".temp", ""));
        boolean rename = f.renameTo(destFile);
        if (rename) {
            downloadComplete(destFile);
        }
    }

    protected void downloadComplete(File file) {
    }

    private FileOutputStream buildDownloadFile() throws IOException {
        String fileHash = ConfusionAlgorithm.getHashText(mUrl);
        String fileName = fileHash + ".temp";
        File f = new File(mFileDirectroy, fileName);
        // Creates the cache subfolder on demand; failing to create it is an IOException and so
        // triggers a retry.
        if (!f.getParentFile().isDirectory() && !f.getParentFile().mkdirs()) {
            throw new IOException("cannot create download folder");
        }
        filePath = f.getAbsolutePath();
        FileOutputStream out = new FileOutputStream(filePath);
        return out;
    }

    private HttpURLConnection initConnection() throws IOException {
        HttpURLConnection conn;
        URL u = new URL(mUrl);
        conn = (HttpURLConnection) u.openConnection();

        conn.setConnectTimeout(30 * 1000);
        // 30 seconds each for connecting and for every read; exceeding either throws an
        // IOException and triggers a retry.
        conn.setReadTimeout(30 * 1000);
        conn.setUseCaches(true);
        // Identity encoding asks the server for an uncompressed body, so the bytes written are the
        // file itself.
        conn.setRequestProperty("Accept-Encoding", "identity");
        return conn;
    }

    /**
     * Returns the expected final file for a URL without checking that it exists; getFileByUrlMd5
     * does the same when the caller already has the hash name.
     */
    public static File getFile(Context context, String url, String directory) {
        String fileHash = ConfusionAlgorithm.getHashText(url);
        File userCacheDir = new File(getFileDirectory(context, directory), fileHash);
        return userCacheDir;
    }

    public static File getFileByUrlMd5(Context context, String urlMd5, String directory) {
        File userCacheDir = new File(getFileDirectory(context, directory), urlMd5);
        return userCacheDir;
    }

}
