/*
 * Shows the home screen as one scrolling list of announcements. The list's header holds a banner
 * carousel, a horizontal artist strip and shortcut buttons, and its footer holds a link to all
 * announcements. The presenter loads banners, artists and announcements together:
 * onDataLoadFinished fills all three sections, while onDataLoadFailed only ends the refresh and
 * shows the error. Both the first display and pull-to-refresh call requestData. Artist rows can be
 * dismissed or followed, and a follow request carries the artist id in a Bundle that comes back in
 * onFollowSuccess.
 */
package com.sellevan.leying.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.activity.AnnouncementListActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistListActivity;
import com.sellevan.leying.activity.ArtistSearchActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.adapter.HomeAnnouncementAdapter;
import com.sellevan.leying.adapter.IndexArtistAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.IndexFragmentContract;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.IndexArtist;
import com.sellevan.leying.model.IndexBanner;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.IndexFragmentPresenter;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends MVPBaseFragment<IndexFragmentPresenter> implements IndexFragmentContract.View,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_list) RecyclerView recyclerView;

  /**
   * The starting list handed to the announcement adapter. Later loads replace the adapter's data
   * through setNewData.
   */
  private List<Announcement> orders = new ArrayList<>();
  private HomeAnnouncementAdapter announcementAdapter;
  private MZBannerView bannerView;

  /**
   * The last banner list received, kept so that a page click can look up its item by position. It
   * is null until the first load.
   */
  private List<IndexBanner> bannerData;
  private RecyclerView artistRecyclerView;
  private IndexArtistAdapter artistAdapter;
  private View artistTitleWrap;
  /**
   * The footer link, shown only when a load brings three or more announcements.
   */
  TextView tvBottomViewMoreAnnouncement;

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    // The adapter must exist before addHeader and addFooter attach views to it. initBanner needs
    // bannerView, which addHeader finds inside the header.
    initAnnouncementAdapter();

    addHeader();

    addFooter();

    initBanner();
  }

  private void addHeader() {
    // Inflating against the list's parent with attachToRoot false gives the header its layout
    // params without adding it there. The adapter then places it as the list's first item.
    View header = LayoutInflater
        .from(mContext)
        .inflate(R.layout.header_home_index, (ViewGroup) recyclerView.getParent(), false);
    bannerView = header.findViewById(R.id.banner);
    artistRecyclerView = header.findViewById(R.id.rv_artist);
    artistTitleWrap = header.findViewById(R.id.artist_title_wrap);
    header.findViewById(R.id.btn_artist_wrap).setOnClickListener(this);
    header.findViewById(R.id.btn_photo_wrap).setOnClickListener(this);
    header.findViewById(R.id.btn_announcement_wrap).setOnClickListener(this);
    announcementAdapter.addHeaderView(header);
    artistRecyclerView.setHasFixedSize(true);
    artistRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    artistAdapter = new IndexArtistAdapter();
    artistAdapter.openLoadAnimation(2);
    artistRecyclerView.setAdapter(artistAdapter);

    header.findViewById(R.id.tv_header_view_more_announcement).setOnClickListener(this);
    header.findViewById(R.id.tv_header_view_artist).setOnClickListener(this);

    // Child clicks on the close and follow buttons go to onItemChildClick. A click elsewhere on a
    // row opens that artist's page by id.
    artistAdapter.setOnItemChildClickListener(this);
    artistAdapter.setOnItemClickListener((adapter, view, position) -> {
      IndexArtist vo = (IndexArtist) adapter.getData().get(position);
      viewArtist(vo.id);
    });
  }

  private void addFooter() {
    View footer = LayoutInflater
        .from(mContext)
        .inflate(R.layout.footer_home_index, (ViewGroup) recyclerView.getParent(), false);
    tvBottomViewMoreAnnouncement = footer.findViewById(R.id.tv_view_more_announcement);
    tvBottomViewMoreAnnouncement.setOnClickListener(this);
    announcementAdapter.addFooterView(footer);
  }

  private void initAnnouncementAdapter() {
    announcementAdapter = new HomeAnnouncementAdapter(orders);
    recyclerView.setAdapter(announcementAdapter);

    // The clicked announcement is taken from the adapter's data by position, and its id is passed
    // to the detail screen.
    announcementAdapter.setOnItemClickListener((adapter, view, position) -> {
      Announcement vo = (Announcement) adapter.getData().get(position);
      startActivity(AnnouncementActivity.getCallIntent(mContext, vo.id));
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_index;
  }

  @Override
  protected void initEventAndData() {
    // The first load. onRefresh below repeats the same request.
    mPresenter.requestData();
  }

  @Override
  public void onRefresh() {
    mPresenter.requestData();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the banner's automatic paging while the fragment is not visible. onResume starts it
    // again.
    bannerView.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    bannerView.start();
  }


  private void initBanner() {
    bannerView.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
    bannerView.setBannerPageClickListener((view, position) -> {
      // Guards against a missing list or an out-of-range position. For example, a click at
      // position 3 with only 3 banners is ignored.
      if (bannerData != null && position >= 0 && bannerData.size() > position) {
        mPresenter.onBannerClicked(bannerData.get(position));
      }
    });
  }

  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public void onDataLoadFinished(List<IndexBanner> banners, List<IndexArtist> artists, List<Announcement> announcements) {
    finishedRefresh();
    setBannerData(banners);
    artistAdapter.setNewData(artists);
    announcementAdapter.setNewData(announcements);
    // Runs after the artist data is replaced, so an empty new list hides the strip and its title.
    hideOrShowArtist();
    // With 2 announcements the footer link is hidden; with 3 or more it is shown. A null list
    // counts as none.
    if (announcements != null && announcements.size() >= 3) {
      tvBottomViewMoreAnnouncement.setVisibility(View.VISIBLE);
    } else {
      tvBottomViewMoreAnnouncement.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDataLoadFailed(Exception e) {
    // The current list contents stay as they were. Only the spinner stops and the error message is
    // shown.
    finishedRefresh();
    showToast(e.getMessage());
  }

  private void finishedRefresh() {
    swipeRefreshLayout.setRefreshing(false);
  }

  private void hideOrShowArtist() {
    // Called after every change to the artist list, including a close that removes the last row,
    // so an empty strip and its title take no space.
    boolean isShow = artistAdapter.getData().size() > 0;
    artistRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    artistTitleWrap.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  private void setBannerData(List<IndexBanner> bannerData) {
    this.bannerData = bannerData;
    // A null or empty list keeps the pages already shown, but the field still takes the new value.
    // Page clicks are then ignored by the guard in initBanner.
    if (bannerData != null && bannerData.size() > 0) {
      bannerView.setPages(bannerData, new MZHolderCreator<BannerPaddingViewHolder>() {
        @Override
        public BannerPaddingViewHolder createViewHolder() {
          return new BannerPaddingViewHolder();
        }
      });
    }
    // Autoplay restarts after every load, whether or not new pages were set.
    bannerView.start();
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.btn_search)
  void onSearchClicked() {
    startActivity(ArtistSearchActivity.getCallIntent(mContext));
  }


  @Override
  public void onClick(View v) {
    // Several ids share a target. The artist shortcut and the header artist link both open the
    // artist list, and all three announcement controls open the announcement list.
    switch (v.getId()) {
      case R.id.btn_photo_wrap:
        startActivity(ArtistListActivity.getPhotoerCallIntent(mContext));
        break;
      case R.id.btn_artist_wrap:
      case R.id.tv_header_view_artist:
        startActivity(ArtistListActivity.getCallIntent(mContext));
        break;
      case R.id.btn_announcement_wrap:
      case R.id.tv_header_view_more_announcement:
      case R.id.tv_view_more_announcement:
        startActivity(AnnouncementListActivity.getCallIntent(mContext));
        break;
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The row's item is read before the switch because the follow branch uses it. After a close,
    // this position refers to the next row.
    IndexArtist vo = (IndexArtist) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.btn_close:
        adapter.remove(position);
        hideOrShowArtist();
        break;
      case R.id.btn_follow:
        // Without a login, no follow request is sent and the login screen opens instead.
        if (Auth.getInstance().isLogin()) {
          Bundle b = new Bundle();
          // The artist id travels in the Bundle so onFollowSuccess can find the row again. The
          // request asks for the opposite of the current follow state.
          b.putInt("position", position);
          b.putInt("artistId", vo.id);
          mPresenter.followUnfollow(vo.id, vo.nicename, !vo.isFollow, b);
        } else {
          startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
        break;
    }
  }

  @Override
  public void onFollowSuccess(boolean isFollow, Bundle result) {
    // A null Bundle, or one without artistId, leaves the list unchanged.
    if (result != null) {
      // The row is found by artist id; results for artists no longer in the list are dropped.
      if (result.containsKey("artistId")) {
        int artistId = result.getInt("artistId");
        for (int position = 0; position < artistAdapter.getData().size(); position++) {
          IndexArtist data = (IndexArtist) artistAdapter.getData().get(position);
          if (data.id == artistId) {
            data.isFollow = isFollow;
            // Only the matched row is redrawn, so its follow button shows the new state.
            artistAdapter.notifyItemChanged(position);
            break;
          }
        }
      }
    }
  }

  private void viewArtist(int artistId) {
    startActivity(ArtistActivity.getCallIntent(mContext, artistId));
  }

  /**
   * Builds one banner page. createView inflates the page layout and keeps its image view, and
   * onBind loads the banner's image into that view.
   */
  public class BannerPaddingViewHolder implements MZViewHolder<IndexBanner> {
    private Context mContext;
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
      // Stored for onBind, which loads the image with this context rather than the one passed to
      // it.
      mContext = context;
      // 返回页面布局
      @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.view_index_banner, null);
      mImageView = view.findViewById(R.id.banner_image);
      return view;
    }

    @Override
    public void onBind(Context context, int position, IndexBanner data) {
      // The launcher icon shows until the image at imageUrl has loaded.
      GlideApp.with(mContext).load(data.imageUrl).placeholder(R.mipmap.ic_launcher).into(mImageView);
    }
  }
}
