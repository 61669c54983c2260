// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity): only what this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A chosen file: its path, MIME type and, when it was cropped, the crop's path. */
public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final String cutPath;

    public LocalMedia(String path, String pictureType, String cutPath) {
        this.path = path;
        this.pictureType = pictureType;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }
}
