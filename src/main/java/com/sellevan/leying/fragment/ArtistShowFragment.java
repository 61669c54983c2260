/*
 * Shows one artist's profile tab inside a shared outer scroller: a header with the moka image, a
 * three-column grid of photos and videos, and a footer, all in one pull-to-refresh inner list.
 * findViewsById builds the list, registers it with the outer scroller stored by setOuterScroller,
 * and then calls initAdapter. A pull-down sends controller id 80000 through mInvokeController. The
 * answer comes back through invokeController under id 80001, which stops the refresh spinner and,
 * when it carries an ArtistEntity, stores it and calls setViews to refill photoVideoList, the list
 * the adapter reads from. Taps on grid cells or on the moka image open photo, video or
 * single-image screens.
 */
package com.sellevan.leying.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.tornerio.frame.util.DisplayUtil;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.MultiPhotoViewActivity;
import com.sellevan.leying.activity.SinglePhotoViewActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.base.BaseFragment;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.entity.ArtistEntity;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.logic.QiniuHelper;

import java.util.ArrayList;
import java.util.List;

public class ArtistShowFragment extends BaseFragment implements InnerScrollerContainer, PullToRefreshBase.OnRefreshListener2 {
    protected PullToRefreshInnerListView mPullToRefreshListView;
    protected InnerListView mListView;

    /**
     * The outer scroller and this tab's position in it. setOuterScroller may set them before the
     * views exist, and findViewsById reads them to register the list.
     */
    protected OuterScroller mOuterScroller;
    protected int mIndex;

    protected GridViewWithHeaderBaseAdapter photoAdapter;
    /**
     * Backing list shared by the adapter, the grid click listener and viewPhoto. setViews clears
     * and refills it in place, so the adapter keeps reading the same reference.
     */
    private List<PhotoVideoEntity> photoVideoList;
    private int columnWidth;

    private ImageView ivMoka;
    private View mokaHint, mokaWrapper;

    /**
     * The last ArtistEntity received through invokeController. It is null until the first result
     * arrives, and while it is null onClick and setViews do nothing.
     */
    private ArtistEntity artist;

    /*
     * =================================================================================================
     * life cycle
     * =================================================================================================
     */

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        columnWidth = (int) (YingHongApplication.screenWidth / 3 - DisplayUtil.dp2px(mContext, 8));
    }

    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_profile_show;
    }

    @Override
    public void finishedCreateFragment(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void findViewsById(View contentView) {
        mPullToRefreshListView = (PullToRefreshInnerListView) contentView.findViewById(R.id.pull_refresh_inner_listview);
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setOnRefreshListener(this);
        }
        // The scrolling list wrapped by the pull-to-refresh view; getInnerScroller returns this
        // same object.
        mListView = mPullToRefreshListView.getRefreshableView();

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_artist_show, null);
        // The header and footer are both added before initAdapter, at the end of this method, sets
        // the adapter.
        mListView.addHeaderView(headerView);

        mListView.setSelector(new ColorDrawable(0)); // 设置item为透明色
        mListView.setDividerHeight(0); // 设置分割线高度
        // Registers with whatever scroller and index setOuterScroller has stored so far. A later
        // call to setOuterScroller with different values registers again.
        mListView.register2Outer(mOuterScroller, mIndex);

        // empty view
        View colorView = new View(getActivity());
        // A plain view in the global background colour serves as the empty view, and the same
        // colour is set for content auto-completion.
        colorView.setBackgroundColor(getResources().getColor(R.color.global_background));
        mListView.setCustomEmptyView(colorView);
        mListView.setCustomEmptyViewHeight(ViewGroup.LayoutParams.MATCH_PARENT, -1000);
        mListView.setContentAutoCompletionColor(getResources().getColor(R.color.global_background));

        ivMoka = (ImageView) findView(headerView, R.id.iv_moka);
        mokaHint = findView(headerView, R.id.iv_moka_hint);
        mokaWrapper = findView(headerView, R.id.mokaWrapper);
        // The click is handled in onClick, which opens the image only once an artist has been
        // loaded.
        ivMoka.setOnClickListener(this);

        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_profile_info, null);
        mListView.addFooterView(footerView);

        initAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_moka:
                if (artist != null)
                viewMoka(artist.moka);
                break;
        }
    }

    /*
     * =================================================================================
     *  InnerScrollerContainer
     * =================================================================================
     */
    @Override
    public void setOuterScroller(OuterScroller outerScroller, int myPosition) {
        // Avoid the consequent call
        if (outerScroller != mOuterScroller || myPosition != mIndex) {
            // The new values are stored first. If the list does not exist yet, getInnerScroller
            // returns null and registration waits until findViewsById uses these fields.
            mOuterScroller = outerScroller;
            mIndex = myPosition;
            if (getInnerScroller() != null) {
                getInnerScroller().register2Outer(mOuterScroller, mIndex);
            }
        }
    }

    @Override
    public InnerScroller getInnerScroller() {
        return mListView;
    }

    /*
     * =================================================================================
     *  PullToRefreshBase.OnRefreshListener2
     * =================================================================================
     */

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Only asks the controller for fresh data. The reply is handled in invokeController under
        // id 80001, not here.
        mInvokeController.invokeController(80000, new Object());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    private void setViews() {
        if (artist != null) {
            // 非艺人
            if (!artist.isArtist()) {
                mokaWrapper.setVisibility(View.GONE);
            } else if (isEmpty(artist.moka)) {
                ivMoka.setVisibility(View.GONE);
                mokaHint.setVisibility(View.VISIBLE);
                displayImageNotFit(ivMoka, QiniuHelper.getQiniuPicURL(artist.moka, 720, 0),
                        R.drawable.bg_default_image);
            } else {
                // Otherwise the moka image is shown, loaded from getQiniuPicURL with 720 and 0 as
                // size arguments, with bg_default_image as the fallback.
                ivMoka.setVisibility(View.VISIBLE);
                mokaHint.setVisibility(View.GONE);
                displayImageNotFit(ivMoka, QiniuHelper.getQiniuPicURL(artist.moka, 720, 0),
                        R.drawable.bg_default_image);
            }

            // Photos and videos are merged by PhotoVideoEntity.combine and copied into
            // photoVideoList in place. The adapter is then notified so the grid redraws.
            List<PhotoVideoEntity> list = PhotoVideoEntity.combine(artist.photos, artist.videos, false);
            photoVideoList.clear();
            photoVideoList.addAll(list);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object invokeController(int controllerId, Object... objects) {
        Object retObject = null;
        // For id 80001 the spinner is stopped whether or not a usable entity came back, so a reply
        // without an ArtistEntity still ends the refresh. The method returns null for this id.
        if (controllerId == 80001) {
            if (mPullToRefreshListView != null) {
                mPullToRefreshListView.onRefreshComplete();
            }
            if (objects[0] != null && objects[0] instanceof ArtistEntity) {
                artist = (ArtistEntity)objects[0];
                setViews();
            }
        } else {
            // Every other id goes to BaseFragment, and its return value is passed back unchanged.
            retObject = super.invokeController(controllerId, objects);
        }
        return retObject;
    }

    /*
     * =================================================================================================
     * private method
     * =================================================================================================
     */

    protected void initAdapter() {

        // The list is created only once, so calling initAdapter again keeps the existing items,
        // and the new adapter reads the same list.
        if (photoVideoList == null) {
            photoVideoList = new ArrayList<PhotoVideoEntity>();
        }

        // Anonymous adapter that reads straight from photoVideoList. GridViewWithHeaderBaseAdapter
        // groups the items into rows of the column count set below.
        photoAdapter = new GridViewWithHeaderBaseAdapter(getActivity()) {

            @Override
            public PhotoVideoEntity getItem(int position) {
                return photoVideoList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public int getItemCount() {
                return photoVideoList.size();
            }

            @Override
            protected View getItemView(int position, View convertView, ViewGroup parent) {
                PhotoVideoEntity theEntity = getItem(position);
                ViewHolder viewHolder;
                // Views are recycled. A new cell is inflated, and its ImageView cached in a
                // ViewHolder tag, only when convertView is null.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_artist_detail_photo, null);
                    viewHolder = new ViewHolder();
                    viewHolder.imageView = (ImageView)convertView.findViewById(R.id.iv);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder)convertView.getTag();
                }

                // Each cell is one third of the screen width tall, with a margin of 4 density
                // units on every side. For example, a 1080 px screen with density 3 gives 360 px
                // tall cells with 12 px margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, YingHongApplication.screenWidth / 3);
                int margin = (int) (4 * YingHongApplication.screenDensity);
                layoutParams.topMargin = layoutParams.bottomMargin = layoutParams.leftMargin = layoutParams.rightMargin =  margin;
                viewHolder.imageView.setLayoutParams(layoutParams);

                // Both branches request a 200 by 200 thumbnail of photoUrl. Type 1 falls back to
                // the default image, and any other type falls back to the video icon.
                if (theEntity.type == 1) {
                    displayImageNotFit(viewHolder.imageView, QiniuHelper.getQiniuPicURL(theEntity.photoUrl, 200, 200)
                            , R.drawable.bg_default_image);
                } else {
                    displayImageNotFit(viewHolder.imageView, QiniuHelper.getQiniuPicURL(theEntity.photoUrl, 200, 200)
                            , R.drawable.ic_video);
                }

                return convertView;
            }
        };
        photoAdapter.setNumColumns(3);
        // The listener receives the cell's index in photoVideoList. Type 1 opens the photo viewer,
        // type 2 starts the video player, and any other type is ignored.
        photoAdapter.setOnGridClickListener(new GridViewWithHeaderBaseAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View v, int theIndex, long theId) {
                PhotoVideoEntity entity = photoVideoList.get(theIndex);
                switch (entity.type) {
                    case 1:
                        viewPhoto(entity);
                        break;
                    case 2:
                        playVideo(entity);
                        break;
                }
            }
        });

        mListView.setAdapter(photoAdapter);
    }

    private void viewMoka(String url) {
        mContext.startActivity(SinglePhotoViewActivity.getIntent(mContext, url, false));
    }

    /**
     * Builds a photos-only (type 1) list and finds the clicked entry by reference. position is
     * read before that entry is added, so it equals the number of photos before it. For [video,
     * photo A, photo B], tapping B gives position 1. If the entry is not found, position stays 0.
     */
    private void viewPhoto(PhotoVideoEntity photoEntity) {
        int position = 0;
        ArrayList<PhotoVideoEntity>  photoList = new ArrayList<>();
        for (PhotoVideoEntity eachEntity : photoVideoList) {
            if (eachEntity == photoEntity) {
                position = photoList.size();
            }
            if (eachEntity.type == 1) {
                photoList.add(eachEntity);
            }
        }
        startActivity(MultiPhotoViewActivity.getActivityIntent(mContext, photoList, null, position));
    }

    /**
     * Wraps the entry's photoUrl and videoUrl in a TYPE_VIDEO PhotoVideoModel and opens the player
     * with it.
     */
    private void playVideo(PhotoVideoEntity videoEntity) {
        startActivity(VideoPlayerActivity.getCallIntent(mContext, new PhotoVideoModel(PhotoVideoModel.TYPE_VIDEO, -1, videoEntity.photoUrl, videoEntity.videoUrl), -1, false));
    }

    /**
     * Caches the cell's ImageView so a recycled view skips findViewById.
     */
    private class ViewHolder {
        public ImageView imageView;
    }

}
