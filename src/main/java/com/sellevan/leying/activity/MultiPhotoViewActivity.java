/*
 * Reads a photo list, an optional id and a fallback position from the intent, picks the start
 * page, then gives each entity's photoUrl to a PhotoViewerAdapter in a ViewPager. A counter
 * follows the current page, and a photo tap runs the same close as back, which finishes with a
 * fade-scale exit.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.PhotoViewerAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.PhotoVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through several photos, starting at the one whose id is given, else at the given
 * position. A tap on a photo closes the screen.
 */
public class MultiPhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnViewTapListener {

    private ArrayList<PhotoVideoEntity> photos;
    private int position;
    private ViewPager viewPager;
    private TextView tvIndex;

    /**
     * The position defaults to 0, so without a matching id the viewer opens on the first photo.
     */
    public static Intent getActivityIntent(Context context, ArrayList<PhotoVideoEntity> photos, String currentId) {
        return getActivityIntent(context, photos, currentId, 0);
    }

    public static Intent getActivityIntent(Context context, ArrayList<PhotoVideoEntity> photos, String currentId, int position) {
        Intent intent = new Intent(context, MultiPhotoViewActivity.class);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putExtra("id", currentId);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    public boolean whetherShowActionbar() {
        return false;
    }

    @Override
    public void initVariables(Intent intent) {
        // A missing extra becomes an empty list, so the id loop and the size checks below need no
        // null test.
        photos = intent.getParcelableArrayListExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        position = intent.getIntExtra("position", 0);
        String currentId = intent.getStringExtra("id");
        // A matching id overrides the position extra; the loop doesn't stop at a match, so with
        // duplicate ids the last wins. Example: ids a, b, b with id b and position 0 start at
        // index 2.
        for (int i = 0; currentId != null && i < photos.size(); i++) {
            if (TextUtils.equals(currentId, photos.get(i).id)) {
                position = i;
            }
        }
        super.initVariables(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_multi_photo_view;
    }

    @Override
    public void findViewsById(View contentView) {
        viewPager = findView(contentView, R.id.vp_photo);
        tvIndex = findView(contentView, R.id.tv_index);
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        List<String> urls = new ArrayList<>();
        for (PhotoVideoEntity each : photos) {
            urls.add(each.photoUrl);
        }
        PhotoViewerAdapter adapter = new PhotoViewerAdapter(this, urls);
        adapter.setOnViewTapListener(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // ViewPager clamps a position past the end to the last page, so the counter is fed
        // getCurrentItem rather than the raw position.
        viewPager.setCurrentItem(position);
        // Called by hand because no page change fires when the start page is already the current
        // one, as for position 0.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // An empty list shows no text instead of a count like 1/0.
        tvIndex.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so this pair replaces the default closing transition.
        overridePendingTransition(R.anim.activity_no_change, R.anim.activity_fade_scale_exit);
    }
}
