/*
 * Full-screen pager over an artist's own photos, which arrive as a parcelable list together with a
 * starting index. The extras are read before super.onCreate, so the list is ready when
 * onViewCreated builds the PhotoViewerAdapter from each photo's URL. Delete asks for confirmation
 * and hands the current photo to the injected VideoPlayerPresenter. onDeleteSuccess then returns
 * the deleted id with RESULT_OK and closes the page. Tapping a photo or the back button also
 * closes it.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.PhotoViewerAdapter;
import com.sellevan.leying.contract.VideoPlayerContract;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.VideoPlayerPresenter;
import com.sellevan.leying.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 艺人查看自己照片墙的Activity页面
 */
public class ArtistCenterPhotoViewerActivity extends MVPBaseActivity<VideoPlayerPresenter> implements VideoPlayerContract.View,
        ViewPager.OnPageChangeListener, OnViewTapListener {

    @BindView(R.id.photo_viewpager)
    HackyViewPager viewPager;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;

    private PhotoViewerAdapter adapter;
    private List<PhotoVideoModel> photos;
    /**
     * Index of the first page shown. It stays 0 when the extra is missing.
     */
    private int initPosition = 0;

    public static Intent getActivityIntent(Context context,
                                           ArrayList<PhotoVideoModel> photos,
                                           int initPosition) {
        Intent intent = new Intent(context, ArtistCenterPhotoViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("photos", photos);
        bundle.putInt("initPosition", initPosition);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read first so that photos and initPosition are set before the base class's
        // onCreate runs.
        getData();
        super.onCreate(savedInstanceState);
    }

    private void getData() {
        photos = getIntent().getParcelableArrayListExtra("photos");
        initPosition = getIntent().getIntExtra("initPosition", 0);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // A null list gives an empty adapter instead of a crash. URLs keep the list order, so page
        // i maps to photos.get(i).
        List<String> photoUrls = new ArrayList<>();
        if (photos != null) {
            for (int i = 0; i < photos.size(); ++i) {
                photoUrls.add(photos.get(i).photoUrl);
            }
        }
        adapter = new PhotoViewerAdapter(mContext, photoUrls);
        adapter.setOnViewTapListener(this);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // ViewPager clamps an out-of-range index to the valid pages, so initPosition 10 with 3
        // photos shows the last one.
        viewPager.setCurrentItem(initPosition);

        btnDelete.setOnClickListener(v -> {
            onDeleteClicked();
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_artist_center_photo_viewer;
    }

    @OnClick(R.id.btn_back) void onBackClicked() {
        onBackPressedSupport();
    }

    private void onDeleteClicked() {
        // The bounds check covers a missing or empty list. For example, pos 0 with no photos does
        // nothing.
        int pos = viewPager.getCurrentItem();
        if (photos != null && pos >= 0 && photos.size() > pos) {
            PhotoVideoModel photo = photos.get(pos);
            // The photo is captured before the dialog opens, so the presenter deletes the photo
            // that was on screen at that moment.
            showConfirmDialog("是否删除照片 ?", "取消", "删除", view -> {
                mPresenter.deletePhoto(photo);
            });
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        onBackPressed();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onDeleteSuccess(PhotoVideoModel deletePhoto) {
        // 删除成功结束当前页
        Intent intent = new Intent();
        // The caller reads the deleted photo's id from the result intent's id extra.
        intent.putExtra("id", deletePhoto.id);
        setResult(RESULT_OK, intent);
        this.onBackPressed();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
