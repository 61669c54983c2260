/*
 * Wraps Toast.makeText with LENGTH_SHORT; it must be called on a thread with a Looper, normally
 * the main thread.
 */
package com.sellevan.leying.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
