package com.sellevan.leying.logic;

import android.text.TextUtils;

public class QiniuHelper {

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
}
