package com.sellevan.leying.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information.
 */
public class RxAppUtils {

    /**
     * The installed versionCode, or -1 when the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
