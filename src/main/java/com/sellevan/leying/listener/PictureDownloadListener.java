package com.sellevan.leying.listener;

/**
 * Result of DownloadHelper.downloadPicture, on the main thread.
 */
public interface PictureDownloadListener {
    void onDownloadSuccess(String path);

    void onDownloadFailed(Exception e);
}
