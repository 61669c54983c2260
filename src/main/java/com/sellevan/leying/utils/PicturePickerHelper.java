package com.sellevan.leying.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture picker (gallery or camera) from a fragment. Every pick comes back to that
 * fragment's onActivityResult with request code 188 (PictureConfig.CHOOSE_REQUEST), to be read
 * by the matching on...Result method, which gives null for a cancelled pick or another code.
 */
public class PicturePickerHelper {

    public static void pickMultiPicture(Fragment fragment, int maxCount) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void pickSinglePicture(Fragment fragment) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One photo, cropped, for an avatar or a company logo.
     */
    public static void pickLogoOrAvatar(Fragment fragment) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * @param crop true for an avatar, which is cropped after the shot
     */
    public static void takePhoto(Fragment fragment, boolean crop) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One photo or video for the artist's works.
     */
    public static void pickSinglePhotoAndVideo(Fragment fragment) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void takePhotoOrRecord(Fragment fragment) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofAll())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The local paths picked, in order.
     */
    public static List<String> onMultiPictureActivityResult(int requestCode, int resultCode, Intent data) {
        List<LocalMedia> medias = getResult(requestCode, resultCode, data);
        if (medias == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(getPath(media));
        }
        return paths;
    }

    public static String onSinglePictureActivityResult(int requestCode, int resultCode, Intent data) {
        LocalMedia media = onSinglePictureOrVideoActivityResult(requestCode, resultCode, data);
        return media == null ? null : getPath(media);
    }

    public static String onPickLogoOrAvatarActivityResult(int requestCode, int resultCode, Intent data) {
        return onSinglePictureActivityResult(requestCode, resultCode, data);
    }

    public static LocalMedia onSinglePictureOrVideoActivityResult(int requestCode, int resultCode, Intent data) {
        List<LocalMedia> medias = getResult(requestCode, resultCode, data);
        return medias == null ? null : medias.get(0);
    }

    private static List<LocalMedia> getResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        return medias == null || medias.isEmpty() ? null : medias;
    }

    /**
     * A cropped photo's path is the crop's.
     */
    private static String getPath(LocalMedia media) {
        return media.isCut() ? media.getCutPath() : media.getPath();
    }
}
