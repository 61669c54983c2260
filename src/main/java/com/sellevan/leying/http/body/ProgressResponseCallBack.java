/*
 * Progress callback: bytes written so far, the total length, and whether the transfer has
 * finished.
 */
package com.sellevan.leying.http.body;

/**
 * 上传进度回调, 在网络线程调用.
 */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
