package com.sellevan.leying.utils;

import java.io.File;

/**
 * File helpers.
 */
public class RxFileUtils {

    /**
     * The size in bytes of a file, or of everything under a directory; 0 when the path does not
     * exist.
     */
    public static long getFileAllSize(String path) {
        return getFileAllSize(new File(path));
    }

    private static long getFileAllSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileAllSize(child);
            }
        }
        return size;
    }
}
