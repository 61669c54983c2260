package com.sellevan.leying.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's folders on external storage (yhxz/...) and file helpers. A folder that cannot be
 * created gives null.
 */
public class FileUtil {
    private static final String APP_DIR = "yhxz";

    private static File getExternalDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static File getExternalAppDir() {
        return getExternalDir(APP_DIR);
    }

    /**
     * Where the camera writes new photos.
     */
    public static File getExternalCameraDir() {
        return getExternalDir(APP_DIR + "/camera");
    }

    /**
     * The output file of a video compression, reused for every video.
     */
    public static File getExternalVideoCacheDir() {
        File dir = getExternalDir(APP_DIR + "/cache");
        return dir == null ? null : new File(dir, "compress.mp4");
    }

    /**
     * The output file of an avatar crop.
     */
    public static File getExternalTempAvatarFile() {
        File dir = getExternalDir(APP_DIR + "/cache");
        return dir == null ? null : new File(dir, "temp_avatar.jpg");
    }

    /**
     * An existing file with content.
     */
    public static boolean isFileAvailable(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static double getFileSizeMB(File file) {
        return file.length() / (1024.0 * 1024.0);
    }

    /**
     * The file path behind a file:// or content:// Uri (from the gallery), or null when the
     * provider has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
