/*
 * Reacts to a download-finished broadcast by opening the package installer, but only for the
 * download whose id downLoadApk saved in the "downloadapk" preferences.
 */
package com.sellevan.leying.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.d("shengji", "下载完成后的ID:" + myDownloadID);
        SharedPreferences sPreferences = context.getSharedPreferences("downloadapk", 0);
        // The stored id defaults to 0 and the extra defaults to -1, so a broadcast without an id
        // never matches a missing record.
        long reference = sPreferences.getLong("apk", 0);
        if (reference == myDownloadID) {
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = dManager.getUriForDownloadedFile(myDownloadID);
            // A null URI means no downloaded file is available for this id, so nothing is
            // launched.
            if (downloadFileUri == null) {
                return;
            }
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's non-Activity
            // context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

}
