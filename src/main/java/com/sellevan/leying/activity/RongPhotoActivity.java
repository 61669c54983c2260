/*
 * Reads the photo and optional thumbnail Uris from the launching intent and loads them into the
 * inherited photoView with Glide.
 */
package com.sellevan.leying.activity;

import android.net.Uri;

import com.bumptech.glide.Glide;

/**
 * 查看聊天中的图片消息: 本地或远程的原图, 有缩略图时先显示缩略图
 */
public class RongPhotoActivity extends PhotoSingleViewerActivity {

    @Override
    protected void loadPhoto() {
        Uri photo = getIntent().getParcelableExtra("photo");
        Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
        if (thumbnail == null) {
            Glide.with(this).load(photo).into(photoView);
        } else {
            // The thumbnail request shows first and is replaced once the full photo arrives.
            Glide.with(this).load(photo).thumbnail(Glide.with(this).load(thumbnail)).into(photoView);
        }
    }
}
