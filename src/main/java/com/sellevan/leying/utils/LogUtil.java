package com.sellevan.leying.utils;

import android.util.Log;

/**
 * Logs under the app's tag.
 */
public class LogUtil {
    private static final String TAG = "leying";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
