/*
 * Checks the server for a newer app build and, when one is reported, leads the user through a
 * prompt dialog, a progress dialog and a background download that ends by opening the package
 * installer. checkIfHasNewVersion posts the installed versionCode. A non-null reply opens
 * showUpdateDialog, whose confirm button stores apkUrl and calls showDownloadDialog, which builds
 * the progress views and then starts the download thread. That thread and the UI thread share
 * progress, intercept, mProgress and text, and talk through mHandler messages, so the views must
 * exist before the thread starts. downLoadApk is a separate path that hands the download to the
 * system DownloadManager and records its id for DownLoadBroadcastReceiver.
 */
package com.sellevan.leying.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.R;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.mylhyl.circledialog.CircleDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckVersionHelper {

    /**
     * Message codes sent by the download thread and dispatched in mHandler: one per progress step,
     * one when the stream ends.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    /**
     * Both the folder and the file name are fixed, so each download overwrites the same APK file.
     */
    private static final String savePath = "/sdcard/yhxz/";// 保存到手机的下载路劲
    private static final String saveFileName = savePath + "yxhz.apk";// 保存后的文件名
    private String apkUrl = null;
    private Context mContext;
    /**
     * Set by the cancel button on the UI thread and checked by the download loop on each pass;
     * once true, the loop stops reading and DOWN_OVER is never sent, so no install starts.
     */
    private boolean intercept = false;
    private ProgressBar mProgress;
    private Thread downLoadThread;
    /**
     * Written by the download thread and read by mHandler when it handles DOWN_UPDATE.
     */
    private int progress;
    TextView text;
    /**
     * Runs on downLoadThread and streams the response body from apkUrl into saveFileName in
     * 1024-byte chunks, posting progress after each read.
     */
    private Runnable mdownApkRunnable = new Runnable() {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The reported byte total is the denominator of every progress value below.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(savePath);
                // mkdir creates only the last folder level, so the parent of savePath must already
                // exist.
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(saveFileName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];

                while (!intercept) {
                    int numread = is.read(buf);
                    count += numread;
                    // Worked example: 512000 bytes read of a 2048000-byte body gives 0.25 * 100 =
                    // 25.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read of zero or fewer bytes ends the stream (read returns -1 at the end).
                    // The update above is still sent first, and this message then asks the UI
                    // thread to install.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                }
                // These closes cover the normal path; the finally block closes again through
                // closeQuietly so the streams are also released when an exception skips these
                // lines.
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the helper, so the
     * helper must be built on the UI thread for these view updates to run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    // The text shows the same percentage as the bar.
                    text.setText("已下载数据：" + progress + "%");
                    break;
                case DOWN_OVER:
                    // Install runs on the UI thread because it starts an activity from mContext.
                    installAPK();
                    break;
                default:
                    break;
            }
        }
    };

    public CheckVersionHelper(Context context) {
        mContext = context;
    }

    /**
     * Reads the installed versionCode from PackageManager and posts it to other/updateApp; the
     * content of the server reply decides whether a dialog appears.
     */
    public void checkIfHasNewVersion(boolean toastIfNoNewVersion) {

        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionCode = String.valueOf(packInfo.versionCode);
        PostRequest postRequest = EasyHttp.post("other/updateApp");
        postRequest.params("versionCode", versionCode)
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                        // A null data object means no dialog is shown, and onError does nothing,
                        // so a failed check is silent too.
                        if (jsonObject != null) {
                            showUpdateDialog(mContext,
                                    jsonObject.getString("versionCode"),
                                    jsonObject.getString("apkUrl"),
                                    jsonObject.getString("description"),
                                    false
                            );
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * The context is cast to Activity, so the helper must be built with an Activity for this
     * dialog to open.
     */
    private void showUpdateDialog(Context context,
                                  String versionCode, String apkUrl, String description, boolean force_update) {
        new CircleDialog.Builder((Activity) context)
                .setTitle("发现新版本")
                .setPositive("立即更新", view -> {
                    // Stored on the instance because mdownApkRunnable reads the URL from this
                    // field, not from a parameter.
                    this.apkUrl = apkUrl;
                    showDownloadDialog();
                })
                .setNegative("稍后", null)
                .setTextGravity(Gravity.LEFT)
                .setTextBodyPadding()
                .setText(description)
                .show();
    }

    /**
     * Builds a dialog from the update_progressbar layout and keeps its ProgressBar and TextView in
     * fields that mHandler updates later.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("版本更新");
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.update_progressbar, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        text = (TextView) v.findViewById(R.id.tv_progress);

        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only sets the flag; the download thread notices it on its next loop pass.
                intercept = true;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Tapping outside the dialog does not close it, so Cancel stays the only button that stops
        // the download.
        dialog.setCanceledOnTouchOutside(false);

        // Reaches the dialog's private mAlert controller and its mTitleView through reflection to
        // set the title to 18 (sp by default). If a field is not found, the exception is caught
        // and the default title size stays.
        try {
            //获取mAlert
            Field mAlertField = AlertDialog.class.getDeclaredField("mAlert");
            mAlertField.setAccessible(true);
            Object mAlert = mAlertField.get(dialog);

            //获取mTitleView
            Field mTitleField = mAlert.getClass().getDeclaredField("mTitleView");
            mTitleField.setAccessible(true);
            TextView mTitleView = (TextView) mTitleField.get(mAlert);

            //设置新的Size
            mTitleView.setTextSize(18);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }


        // Starts the download only after the dialog and its views exist, because mHandler writes
        // into mProgress and text.
        downloadApk();
    }

    /**
     * Null-tolerant close that logs and swallows IOException, so cleanup in a finally block cannot
     * throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the runnable on its own thread because network and file I/O must stay off the UI
     * thread.
     */
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private void installAPK() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * Queues the URL with the system DownloadManager, saving to the public Downloads folder. The
     * download id it returns is stored under key "apk" in the "downloadapk" preferences, where
     * DownLoadBroadcastReceiver compares it when the download finishes.
     */
    public void downLoadApk(Context context, String title, String urlOld) {
        //调用系统下载类
        DownloadManager downloadManager;
        Uri uri = Uri.parse(urlOld);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription("下载中");
        request.setTitle(title);
        // allowScanningByMediaScanner and setVisibleInDownloadsUi are called only on API 11 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
        }
        //表示下载过程中和下载完成后,显示的UI是系统样式的（默认VISIBILITY_VISIBLE）
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yhxz.apk");
        //将下载请求放入队列，返回下载编号

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // enqueue returns right away with the id; the transfer runs in the system service.
        long _id = downloadManager.enqueue(request);
        //将下载请求ID保存到sharedPreferences中
        context.getSharedPreferences("downloadapk", 0).edit().putLong("apk", _id).commit();
    }
}
