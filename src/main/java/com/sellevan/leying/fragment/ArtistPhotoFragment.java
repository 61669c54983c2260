/*
 * Shows an artist's photos and videos as a three-column grid with a fixed header and an
 * empty-state view, and opens the matching viewer when an item is tapped. initViews builds the
 * adapter once. The owner then pushes items through setDatas, which needs initViews to have run.
 * Tapping a video opens the video player for that one item. Tapping a photo gathers every photo in
 * the current data into a URL list and opens the photo viewer at the tapped photo's place in that
 * list.
 */
package com.sellevan.leying.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.PhotoViewerActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.adapter.ArtistCenterPhotoAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArtistPhotoFragment extends HeaderViewPagerFragment<EmptyPresenter> implements EmptyContract.View, BaseQuickAdapter.OnItemClickListener {
    private ArtistCenterPhotoAdapter adapter;

    private View emptyView;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    public ArtistPhotoFragment() {
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_center_photo;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new ArtistCenterPhotoAdapter(mContext);

        // The header and empty view take layout params from the RecyclerView's parent but are not
        // attached to it (attachToRoot false), since the adapter places them itself.
        View header = getLayoutInflater().inflate(R.layout.header_artist_photo, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(header);

        emptyView = getLayoutInflater().inflate(R.layout.view_artist_photo_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    public void setDatas(List<PhotoVideoModel> list) {
        // Replaces the adapter's data wholesale; an empty list brings up the empty view set in
        // initViews.
        adapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes into the adapter's data list, so it is matched against the same list in
        // the loop below.
        List list = adapter.getData();
        PhotoVideoModel photoVideo = (PhotoVideoModel) list.get(position);

        // Items that are neither video nor photo fall through both branches and the tap does
        // nothing.
        if (photoVideo.isVideo()) {
            startActivity(VideoPlayerActivity.getCallIntent(mContext,
                    photoVideo, -1, false));
        } else if (photoVideo.isPhoto()) {
            List<String> photoUrls = new ArrayList<>();
            int currentIndex = 0;

            // Only photos with a non-empty URL are kept, so the index is remapped. For example,
            // with [video, photo A, photo B] and a tap at position 2, the list is [A, B] and
            // currentIndex is 1. If the tapped photo's URL is empty, currentIndex stays 0.
            for (int i = 0; i < list.size(); ++i) {
                PhotoVideoModel item = (PhotoVideoModel) list.get(i);

                if (item.isPhoto() && !StringUtils.isEmpty(item.photoUrl)) {
                    if (position == i)
                        currentIndex = photoUrls.size();

                    photoUrls.add(((PhotoVideoModel) list.get(i)).photoUrl);
                }
            }

            startActivity(PhotoViewerActivity.getActivityIntent(mContext, (ArrayList) photoUrls, currentIndex));
        }
    }
}
