/*
 * Shows the logged-in user's profile media: a header with a moka image or hint, then a
 * three-column grid of photos and videos inside a pull-to-refresh list that is tied to an outer
 * scroller. findViewsById builds the list, header, footer and adapter, and setViews then fills
 * them from the cached user entity, so it needs those views and mAdapter to exist first. Pulling
 * down sends control code 80000 through mInvokeController, and control 80001 arriving in
 * invokeController stops the spinner and, on success, refills the views. Grid and moka taps open
 * editor activities with request code 10011, and a successful result starts the same refresh.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.core.InnerScroller;
import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.core.tabs.GridViewWithHeaderBaseAdapter;
import com.culiu.mhvp.integrated.ptr.PullToRefreshInnerListView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.MokaMakeActivity;
import com.sellevan.leying.activity.MultiPhotoViewActivity;
import com.sellevan.leying.activity.PhotoEditActivity;
import com.sellevan.leying.activity.SinglePhotoViewActivity;
import com.sellevan.leying.activity.VideoEditActivity;
import com.sellevan.leying.base.BaseFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.logic.PhotoHelper;
import com.sellevan.leying.logic.QiniuHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileShowFragment extends BaseFragment implements InnerScrollerContainer,
        PullToRefreshBase.OnRefreshListener2 {

    protected InnerListView mListView;
    protected PullToRefreshInnerListView mPullToRefreshListView;

    /**
     * Position of this page inside the outer scroller; it is set only through setOuterScroller and
     * used when the list registers with the outer scroller.
     */
    protected int mIndex;
    protected OuterScroller mOuterScroller;

    protected GridViewWithHeaderBaseAdapter mAdapter;
    /**
     * Backing list shared by the adapter and the grid click listener; setViews clears and refills
     * this same instance, so the adapter never needs a new reference.
     */
    private List<PhotoVideoEntity> photoVideoList;
    private ImageView ivMoka;
    private View mokaHint;
    private View mokaWrapper;
    /**
     * Receives every activity result before this fragment's own handling.
     */
    private PhotoHelper mPhotoHelper;

    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_profile_show;
    }

    @Override
    public void finishedCreateFragment(View contentView,
                                       Bundle savedInstanceState) {
        mPhotoHelper = new PhotoHelper(getActivity());
        setViews();
    }

    @Override
    public void findViewsById(View contentView) {
        mPullToRefreshListView = (PullToRefreshInnerListView) contentView
                .findViewById(R.id.pull_refresh_inner_listview);
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setOnRefreshListener(this);
        }
        mListView = mPullToRefreshListView.getRefreshableView();
        // The header holds the moka image, the hint and the make button; it is inflated without a
        // parent and attached as a list header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_profile_show, null);
        mListView.addHeaderView(headerView);
        // A transparent selector so pressed rows show no highlight.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setDividerHeight(0);
        // Uses whatever scroller and index setOuterScroller stored earlier; if it is called later,
        // it re-registers the list itself.
        mListView.register2Outer(mOuterScroller, mIndex);

        // 当列表数据为空时候隐藏列表显示的图片
        View colorView = new View(getActivity());
        colorView.setBackgroundColor(getResources().getColor(R.color.global_background));
        mListView.setCustomEmptyView(colorView);
        mListView.setCustomEmptyViewHeight(ViewGroup.LayoutParams.MATCH_PARENT, -1000);
        mListView.setContentAutoCompletionColor(Color.WHITE);

        ivMoka = (ImageView) findView(headerView, R.id.iv_moka);
        mokaHint = findView(headerView, R.id.iv_moka_hint);
        // Both the make button and the moka image route to onClick below.
        findView(headerView, R.id.tv_moka_make).setOnClickListener(this);
        mokaWrapper = findView(headerView, R.id.moka_wrapper);
        ivMoka.setOnClickListener(this);

        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_profile_info, null);
        mListView.addFooterView(footerView);

        // Must run after mListView is assigned, because initAdapter ends by attaching the adapter
        // to it.
        initAdapter();
    }

    @Override
    public void setOuterScroller(OuterScroller outerScroller, int myPosition) {
        // Re-registers only when the scroller or position really changes; before the list exists
        // getInnerScroller returns null, so registration waits for findViewsById.
        if (outerScroller != mOuterScroller || myPosition != mIndex) {
            this.mOuterScroller = outerScroller;
            this.mIndex = myPosition;

            if (getInnerScroller() != null) {
                getInnerScroller().register2Outer(mOuterScroller, mIndex);
            }
        }
    }

    @Override
    public InnerScroller getInnerScroller() {
        return mListView;
    }

    public void onPullDownToRefresh(
            PullToRefreshBase refreshView) {
        shouldRefreshProfile();
    }

    private void shouldRefreshProfile() {
        // The Object argument is only a placeholder; the result of the reload is handled as
        // control 80001 in invokeController.
        mInvokeController.invokeController(80000, new Object());
    }

    /**
     * Pull-up has no action; the list is filled in one go by setViews.
     */
    public void onPullUpToRefresh(
            PullToRefreshBase refreshView) {
    }

    private void setViews() {
        UserEntity entity = LoginHelper.getInstance().getUserEntity();
        // 只有艺人用户才能发布 moka 相册
        if (!entity.profile.isArtist()) {
            mokaWrapper.setVisibility(View.GONE);
        } else {
            // With no moka the image is hidden and the hint shown in its place; with one, the
            // image is shown at 720 width and the hint hidden.
            if (isEmpty(entity.profile.moka)) {
                ivMoka.setVisibility(View.GONE);
                mokaHint.setVisibility(View.VISIBLE);
                displayImageNotFit(ivMoka, QiniuHelper.getQiniuPicURL(entity.profile.moka, 720, 0), R.drawable.bg_default_image);
            } else {
                ivMoka.setVisibility(View.VISIBLE);
                mokaHint.setVisibility(View.GONE);
                displayImageNotFit(ivMoka, QiniuHelper.getQiniuPicURL(entity.profile.moka, 720, 0), R.drawable.bg_default_image);
            }
        }

        List<PhotoVideoEntity> list = PhotoVideoEntity.combine(entity.profile.photos, entity.profile.videos, true);
        // Clearing and refilling in place keeps the adapter and click listener pointing at the
        // same list, and notifyDataSetChanged redraws the grid.
        photoVideoList.clear();
        photoVideoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Object invokeController(int control, Object... params) {
        // Control 80001 carries the reload outcome: the spinner is stopped first whatever the
        // outcome, then params[0] must be a Boolean, and only true refills the views; every other
        // code goes to the base class.
        if (control == 80001) {
            if (mPullToRefreshListView != null) {
                mPullToRefreshListView.onRefreshComplete();
            }
            boolean success = (boolean) params[0];
            if (success) {
                setViews();
            }
            return null;
        } else
            return super.invokeController(control, params);
    }

    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        // The list is created only when absent, so calling initAdapter again keeps the current
        // items.
        if (photoVideoList == null) {
            photoVideoList = new ArrayList<>();
        }
        mAdapter = new GridViewWithHeaderBaseAdapter(getActivity()) {
            @Override
            public int getItemCount() {
                return photoVideoList.size();
            }

            /**
             * 拓展时，需要重写这个方法，以实现自定义适配器
             *
             * @param position
             * @param convertView
             * @param parent
             */
            @Override
            protected View getItemView(int position, View convertView,
                                       ViewGroup parent) {
                PhotoVideoEntity theEntity = getItem(position);
                ViewHolder viewHolder;
                // Standard view recycling: the ImageView is looked up once and cached in the
                // view's tag, so reused rows skip findViewById.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ProfileShowFragment.this.getActivity()).inflate(R
                            .layout.item_profile_photo, null);
                    viewHolder = new ViewHolder();
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Each cell is a third of the screen width tall with a 4dp margin on every side;
                // for example a 1080px screen at density 3 gives a 360px height and 12px margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, YingHongApplication.screenWidth / 3);
                int minPadding = (int) (4 * YingHongApplication.screenDensity);
                params.topMargin = minPadding;
                params.bottomMargin = minPadding;
                params.leftMargin = minPadding;
                params.rightMargin = minPadding;
                viewHolder.imageView.setLayoutParams(params);
                // Type 3 shows the add icon, type 1 a 200x200 photo thumbnail with the default
                // placeholder, and any other type a 200x200 thumbnail with the video icon as its
                // placeholder.
                if (theEntity.type == 3) {
                    viewHolder.imageView.setImageDrawable(ProfileShowFragment.this.getResources().getDrawable(R.mipmap
                            .ic_profile_add_photo));
                } else if (theEntity.type == 1) {
                    displayImageNotFit(viewHolder.imageView, QiniuHelper.getQiniuPicURL(theEntity
                            .photoUrl, 200, 200), R.drawable.bg_default_image);
                } else {
                    displayImageNotFit(viewHolder.imageView, QiniuHelper.getQiniuPicURL(theEntity
                            .photoUrl, 200, 200), R.drawable.ic_video);
                }
                return convertView;
            }

            @Override
            public PhotoVideoEntity getItem(int position) {
                return photoVideoList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        mAdapter.setNumColumns(3);
        mAdapter.setOnGridClickListener(new GridViewWithHeaderBaseAdapter
                .GridItemClickListener() {

            @Override
            public void onGridItemClicked(View view, int position, long id) {
                PhotoVideoEntity entity = photoVideoList.get(position);
                // Type 1 opens the photo editor, 2 the video editor, 3 the add chooser; any other
                // type does nothing on tap.
                switch (entity.type) {
                    case 1:
                        editPhoto(entity);
                        break;
                    case 2:
                        editVideo(entity);
                        break;
                    case 3:
                        addPhotoAndVideo();
                        break;
                }
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * Builds a photo-only list and the index of the given entity within it, comparing by
     * reference; for [video, photo A, photo B] with B current, A is added first, so B's index is
     * 1.
     */
    private void viewPhoto(PhotoVideoEntity currentEntity) {
        ArrayList<PhotoVideoEntity> photoList = new ArrayList<>();
        int position = 0;
        for (PhotoVideoEntity eachEntity : photoVideoList) {
            if (eachEntity == currentEntity) {
                position = photoList.size();
            }
            if (eachEntity.type == 1) {
                photoList.add(eachEntity);
            }
        }
        startActivity(MultiPhotoViewActivity.getActivityIntent(mContext, photoList, null,
                position));
    }

    private void editVideo(PhotoVideoEntity entity) {
        Intent intent = new Intent(mContext, VideoEditActivity.class);
        // The cast means PhotoVideoEntity must be Serializable at runtime, otherwise a
        // ClassCastException is thrown here.
        intent.putExtra("video", (Serializable) entity);
        // Every editor shares request code 10011, so any successful edit triggers the same profile
        // refresh in onActivityResult.
        startActivityForResult(intent, 10011);
    }

    private void addPhotoAndVideo() {
        String[] items = new String[]{"添加照片", "添加视频"};
        DialogManager.showListDialog(mContext, items, null, new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                // Any choice other than the photo label opens the video editor; neither path
                // passes an entity, so both start a new item.
                if (TextUtils.equals(result, "添加照片")) {
                    startActivityForResult(new Intent(mContext, PhotoEditActivity.class), 10011);
                } else {
                    Intent intent = new Intent(mContext, VideoEditActivity.class);
                    startActivityForResult(intent, 10011);
                }
            }
        });
    }

    private void editPhoto(PhotoVideoEntity entity) {
        Intent intent = new Intent(mContext, PhotoEditActivity.class);
        intent.putExtra("photo", (Serializable) entity);
        startActivityForResult(intent, 10011);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // The photo helper sees every result first, even ones this fragment then handles itself.
        if (mPhotoHelper != null) {
            mPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Only a successful 10011 result reloads the profile and sets the static refresh flag; any
        // other result goes to the base class instead.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            shouldRefreshProfile();
            MeProfileRefreshHelper.shouldRefreshPersonMessage = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_moka:
                viewMoka();
                break;
            case R.id.tv_moka_make:
                makeMoka();
                break;
        }
    }

    private void makeMoka() {
        startActivityForResult(new Intent(mContext, MokaMakeActivity.class), 10011);
    }

    /**
     * Opens the moka viewer only when a user is logged in and has a non-empty moka; otherwise the
     * tap is ignored.
     */
    private void viewMoka() {
        UserEntity entity = LoginHelper.getInstance().getUserEntity();
        if (entity != null && !isEmpty(entity.profile.moka)) {
            mContext.startActivity(SinglePhotoViewActivity.getIntent(mContext, entity.profile.moka, false));
        }
    }

    /**
     * Row cache for the grid adapter, stored in each cell view's tag.
     */
    private class ViewHolder {
        public ImageView imageView;
    }
}
