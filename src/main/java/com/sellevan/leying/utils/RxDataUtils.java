package com.sellevan.leying.utils;

import java.util.Locale;

/**
 * Data helpers.
 */
public class RxDataUtils {

    /**
     * Null, or a string of zero length or only whitespace.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * A byte count in the largest fitting unit with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String byte2FitSize(long byteNum) {
        if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / (1024 * 1024 * 1024));
        }
    }
}
