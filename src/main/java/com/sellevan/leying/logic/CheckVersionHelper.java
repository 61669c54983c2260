/*
 * Asks the server whether a newer app build exists and, if so, offers it in an update dialog whose
 * confirm button starts a download. checkIfHasNewVersion posts the installed version code. On
 * success, showUpdateDialog passes the version name, the description and a non-forced flag to
 * DialogManager, and the confirm listener calls update with the APK URL. The auto flag marks a
 * background check: when true, network and server-code errors stay silent; when false, they appear
 * as toasts.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.dialog.DialogManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionHelper extends LeyingCommonModule {

    public static void checkIfHasNewVersion(final Context context,
                                            final boolean auto) {
        RequestParams params = new RequestParams();
        params.put("versionCode", AndroidUtil.getCurrentVersionCode(context));
        sendPostRequest(context, "https://api.host.example/index.php/api/Other/updateApp", params,
                new HttpCallBack(null) {
                    @Override
                    protected void requestOccurError(int tag) {
                        super.requestOccurError(tag);
                        if (!auto)
                            CommonModule.showToast(context, "网络出错");
                    }

                    // The toast is shown before the base class handling runs.
                    @Override
                    protected void wrongCode(int code, String msg) {
                        if (!auto)
                            CommonModule.showToast(context, msg);
                        super.wrongCode(code, msg);

                    }

                    @Override
                    protected void handleSuccess(JSONObject json, String msg)
                            throws JSONException {
                        // A null json on success shows nothing. getString throws JSONException
                        // when versionName or apkUrl is missing, while a missing description
                        // becomes an empty string through optString.
                        if (json != null) {
                            showUpdateDialog(context,
                                    json.getString("versionName"),
                                    json.getString("apkUrl"),
                                    json.optString("description"), false);
                        }
                    }

                });
    }

    private static void showUpdateDialog(final Context context,
                                         String versionName, final String apkUrl, String description,
                                         boolean forceUpdate) {
        DialogManager.showUpdateDialog(context, versionName, description,
                new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        // apkUrl is captured as final so the listener can still use it when the
                        // user confirms later.
                        update(context, apkUrl);
                    }
                }, forceUpdate);
    }

    private static void update(final Context context, final String apkUrl) {
        // The toast comes first, then the URL is passed to DialogManager's download dialog.
        showToast(context, "正在下载更新 ... ");
        DialogManager.downloadDialog(context, apkUrl);
    }
}
