/*
 * Takes a list of photo URLs and a start index from the intent, shows them in a HackyViewPager
 * through PhotoViewerAdapter, and keeps an n/total counter in step with the page. A tap on any
 * photo finishes the activity.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.PhotoViewerAdapter;
import com.sellevan.leying.views.HackyViewPager;

import java.util.ArrayList;

/**
 * 左右滑动查看多张照片, 点击照片关闭
 */
public class PhotoViewerActivity extends NoMVPBaseActivity {

    private ArrayList<String> photoUrls;
    private int initPosition;
    private TextView tvIndex;

    public static Intent getActivityIntent(Context context, ArrayList<String> photoUrls, int initPosition) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("photos", photoUrls);
        intent.putExtra("initPosition", initPosition);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate because the base onCreate calls onViewCreated, which needs
        // photoUrls and initPosition.
        photoUrls = getIntent().getStringArrayListExtra("photos");
        if (photoUrls == null) {
            // A missing extra becomes an empty list, giving an empty pager and a blank counter.
            photoUrls = new ArrayList<>();
        }
        initPosition = getIntent().getIntExtra("initPosition", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        HackyViewPager viewPager = findViewById(R.id.photo_viewer_pager);
        tvIndex = findViewById(R.id.tv_photo_index);

        PhotoViewerAdapter adapter = new PhotoViewerAdapter(mContext, photoUrls);
        adapter.setOnViewTapListener((view, x, y) -> finish());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(initPosition);
        // Uses the pager's clamped item, so initPosition 7 with 3 photos shows 3/3; called by hand
        // because no page change fires when the start page is already current.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        tvIndex.setText(photoUrls.isEmpty() ? "" : (position + 1) + "/" + photoUrls.size());
    }
}
