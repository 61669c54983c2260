/*
 * Builds its only view in code: a black zoomable PhotoView that finishes the screen when tapped,
 * filled by Glide from the url extra. loadPhoto is protected so a subclass can load the image
 * another way.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看单张照片(可缩放), 点击照片关闭
 */
public class PhotoSingleViewerActivity extends AppCompatActivity {

    protected PhotoView photoView;

    public static Intent getCallIntent(Context context, String url) {
        Intent intent = new Intent(context, PhotoSingleViewerActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnViewTapListener((view, x, y) -> finish());
        setContentView(photoView);
        loadPhoto();
    }

    protected void loadPhoto() {
        // Glide.with(this) ties the load to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);
    }
}
