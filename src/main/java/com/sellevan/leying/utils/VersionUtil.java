package com.sellevan.leying.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Process and version helpers.
 */
public class VersionUtil {

    /**
     * The name of the process this code runs in, or null when the system does not list it. The
     * app's main process carries the package name.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }
}
