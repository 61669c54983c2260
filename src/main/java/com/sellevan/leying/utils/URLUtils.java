package com.sellevan.leying.utils;

/**
 * URL helpers: local paths versus remote URLs, and Qiniu image thumbnails (imageView2).
 */
public class URLUtils {

    /**
     * A path on this device rather than an http(s) URL, such as a photo just picked.
     */
    public static boolean isLocalURL(String url) {
        return !StringUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://");
    }

    /**
     * Scales the image down to fit in width x height, keeping its ratio. Local paths and empty URLs
     * are returned unchanged.
     */
    public static String qiniuScaleToMax(String url, int width, int height) {
        if (StringUtils.isEmpty(url) || isLocalURL(url)) {
            return url;
        }
        return url + "?imageView2/2/w/" + width + "/h/" + height;
    }

    /**
     * Crops the image to exactly width x height around its centre.
     */
    private static String qiniuCrop(String url, int width, int height) {
        if (StringUtils.isEmpty(url) || isLocalURL(url)) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }

    public static String scaleAvatar(String url) {
        return qiniuCrop(url, 200, 200);
    }

    public static String scaleArtistListPhoto(String url) {
        return qiniuCrop(url, 300, 300);
    }
}
