// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config): only what this app calls.
package com.luck.picture.lib.config;

/** The kinds of media a gallery offers, and tests on a MIME type ("image/jpeg", "video/mp4"...). */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static boolean isImage(String pictureType) {
        return pictureType != null && pictureType.startsWith("image");
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
