/*
 * Gets a photo file for an Activity from the camera or the gallery, optionally cropped, and hands
 * it to one OnPhotoFinishedListener. A caller starts with requestPhoto or requestPhotoWithCrop,
 * which reset the state and launch an intent, and must forward its onActivityResult here. Results
 * go through onPhotoResult: while needCrop is set, the file is sent to the system crop screen and
 * comes back under request code 1027. Otherwise the listener receives the file, or null when none
 * is available. The fields hold one request at a time.
 */
package com.sellevan.leying.logic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sellevan.leying.utils.FileUtil;

import java.io.File;

public class PhotoHelper extends LeyingCommonModule {

    private Activity mActivity;
    // 点击拍照或者拿照片后的图片文件
    private File newFilePath;
    // 裁剪保存的文件，固定一个文件
    private File cropFilePath;
    private OnPhotoFinishedListener listener;
    // 是否进行裁剪的标记
    private boolean needCrop;
    // 裁剪图片的宽和高
    private int mWidth;
    private int mHeight;

    public PhotoHelper(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1024 is the capture request, 1025 the gallery pick and 1027 the crop, matching the codes
        // passed to startActivityForResult below.
        if (requestCode == 1024) {
            // 从拍照界面回来
            if (resultCode == Activity.RESULT_OK) {
                if (newFilePath != null) {
                    onPhotoResult();
                } else {
                    // If no file was set by takePhotoClicked, a path is taken from the "dat" extra
                    // of the result when one is present.
                    String path = data.getStringExtra("dat");
                    if (!TextUtils.isEmpty(path)) {
                        newFilePath = new File(path);
                    }
                    onPhotoResult();
                }
            } else {
                // A cancelled capture still runs onPhotoResult, so without a pending crop the
                // listener is told with null.
                newFilePath = null;
                onPhotoResult();
            }
        } else if (requestCode == 1025) {
            // 从相册回来
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The gallery returns a content Uri that FileUtil turns into a file path; if no
                // path comes back, newFilePath stays null as requestPhoto left it.
                String path = FileUtil.getPathFromUri(mActivity, uri);
                if (!TextUtils.isEmpty(path)) {
                    newFilePath = new File(path);
                }
            } else {
                newFilePath = null;
            }
            onPhotoResult();
        } else if (requestCode == 1027) {
            // 从裁剪图片界面回来
            needCrop = false;
            if (resultCode == Activity.RESULT_OK) {
                printf("Crop ok...");
                newFilePath = cropFilePath;
                onPhotoResult();
            } else {
                printf("剪切出点问题了...");
                // A failed or cancelled crop only clears the files; the listener is not called in
                // this case.
                newFilePath = null;
                cropFilePath = null;
            }
        } else {
            // Any other request code only clears the pending file.
            newFilePath = null;
        }
    }

    private void openTakeAndPickPhoto() {

    }

    // 拍照
    public void takePhotoClicked() {
        long current = System.currentTimeMillis();
        // Named by the current time in milliseconds, so each capture gets a new file in the camera
        // directory, which the camera app writes through EXTRA_OUTPUT.
        newFilePath = new File(FileUtil.getExternalCameraDir(), current + ".jpg");
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFilePath));
        mActivity.startActivityForResult(mIntent, 1024);
    }

    // 选择照片
    public void pickPhotoClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, 1025);
    }

    private void cropImage(File file) {
        // With no usable source file or no crop target, cropping stops here and the listener is
        // not called.
        if (!FileUtil.isFileAvailable(file)) {
            printf("目标文件不存在...");
            return;
        }
        if (cropFilePath == null) {
            // A null crop target passed to requestPhotoWithCrop falls back to FileUtil's temporary
            // avatar file.
            cropFilePath = FileUtil.getExternalTempAvatarFile();
        }
        if (cropFilePath == null) {
            printf("外部存储不可用");
            return;
        }
        Uri imageUri = Uri.fromFile(cropFilePath);// 裁剪输出路径
        Uri originUri = Uri.fromFile(file);

        // Zero means unset: for example, requestPhotoWithCrop(l, 1025, f, 0, 0) crops to 1280 by
        // 720. Sizes once set stay in the fields until the next crop request changes them.
        if (mWidth == 0) {
            mWidth = 1280;
        }
        if (mHeight == 0) {
            mHeight = 720;
        }
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(originUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", mWidth);
            intent.putExtra("outputY", mHeight);
            intent.putExtra("scale", true);
            // With return-data false the crop screen writes to the EXTRA_OUTPUT file instead of
            // returning a bitmap, which is why the 1027 result reads cropFilePath.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            mActivity.startActivityForResult(intent, 1027);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // No crop screen on this device: the picked photo is handed back uncropped.
            needCrop = false;
            onPhotoResult();
        }
    }

    // 不裁剪的照片选择
    public void requestPhoto(OnPhotoFinishedListener listener, int photo_type) {
        this.listener = listener;
        // Clears state left over from an earlier request, so an old file or crop target is not
        // delivered.
        needCrop = false;
        newFilePath = null;
        cropFilePath = null;
        onPhoto(photo_type);
    }

    // 裁剪照片接口 cropFilePath 只有照片裁剪的时候使用，因此写保存的文件即可
    public void requestPhotoWithCrop(OnPhotoFinishedListener listener, int photo_type, File cropFilePath, int height, int width) {
        this.listener = listener;
        needCrop = true;
        newFilePath = null;
        mHeight = height;
        mWidth = width;
        this.cropFilePath = cropFilePath;
        onPhoto(photo_type);
    }

    // 1025: 相册, 1024: 拍照, 1026: 两者皆可
    private void onPhoto(int photo_type) {
        // Any value other than 1024, 1025 or 1026 starts nothing, and the listener is not called.
        if (photo_type == 1025) {
            pickPhotoClicked();
        } else if (photo_type == 1024) {
            takePhotoClicked();
        } else if (photo_type == 1026) {
            openTakeAndPickPhoto();
        }
    }

    private void onPhotoResult() {
        if (needCrop) {
            cropImage(newFilePath);
        } else {
            // Without a listener the result is dropped.
            if (listener != null) {
                // A path that FileUtil does not report as available becomes null, so the listener
                // gets either an available file or null.
                if (!FileUtil.isFileAvailable(newFilePath)) {
                    newFilePath = null;
                }
                listener.onPhotoFinished(newFilePath);
            }
        }
    }

    public interface OnPhotoFinishedListener {
        public void onPhotoFinished(File file);
    }
}
