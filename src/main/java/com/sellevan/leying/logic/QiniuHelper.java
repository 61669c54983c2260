/*
 * Builds thumbnail URLs with image-processing query suffixes and creates upload managers, which
 * can be pointed at a server given by a system property.
 */
package com.sellevan.leying.logic;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiniuHelper {

    /**
     * A zero width appends a height-only suffix (height 200 gives ?imageView2/2/h/200) and a zero
     * height appends a width-only one. Two nonzero sizes give ?imageView2/1/w/300/h/200 for 300 by
     * 200. A null or empty URL is returned unchanged.
     */
    public static String getQiniuPicURL(String originURL, int width, int height) {
        String qiNiuURL = originURL;


        if (!TextUtils.isEmpty(qiNiuURL)) {
            if (width == 0) {
                qiNiuURL = qiNiuURL + "?imageView2/2/h/" + height;
            }
            if (height == 0) {
                qiNiuURL = originURL + "?imageView2/2/w/" + width;
            }
            if (height != 0 && width != 0) {
                qiNiuURL = qiNiuURL + "?imageView2/1/w/" + width + "/h/" + height;
            }
        }

        return qiNiuURL;

    }

    /**
     * With the system property leying.server set (e.g. http://127.0.0.1:8090), uploads go to that address.
     */
    public static UploadManager getUploadManager() {
        // A new UploadManager is created on each call. HTTPS is used only when the value starts
        // with https:, and the scheme prefix is stripped before the rest becomes the zone's only
        // upload host.
        String server = System.getProperty("leying.server");
        if (TextUtils.isEmpty(server)) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder().useHttps(server.startsWith("https:"))
                .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).build());
    }
}
