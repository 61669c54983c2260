/*
 * List of favorited announcements, loaded by the injected presenter through BaseListFragment and
 * shown with MyFavAnnouncementAdapter. It reloads in two cases: at once when the detail screen
 * returns RESULT_OK, and on the next onResume after an AnnouncementFavoriteEvent asks for a
 * refresh. The EventBus registration lasts from onAttach to onDetach, so a request that arrives
 * while the page is off screen waits in shouldRefresh until it resumes.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.adapter.MyFavAnnouncementAdapter;
import com.sellevan.leying.contract.MyFavAnnouncementContract;
import com.sellevan.leying.event.AnnouncementFavoriteEvent;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.presenter.MyFavAnnouncementPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFavAnnouncementFragment
    extends BaseListFragment<Announcement, BaseViewHolder, MyFavAnnouncementPresenter>
    implements MyFavAnnouncementContract.View {

  /**
   * Set by onFavoriteEvent and used in onResume. A later event with refresh false cancels a
   * pending reload before it happens.
   */
  private boolean shouldRefresh = false;

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected View getHeader() {
    // Passing the parent with attachToRoot false gives the header proper layout params without
    // adding it to that parent here.
    return LayoutInflater.from(mContext).inflate(R.layout.header_margin_10,
        (ViewGroup) recyclerView.getParent(), false);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setEmptyViews(R.layout.view_empty_announcement);
    setEmptyMessage("暂无收藏公告");
  }

  @Override
  protected BaseQuickAdapter<Announcement, BaseViewHolder> getAdapter() {
    return new MyFavAnnouncementAdapter();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Announcement announcement = (Announcement) adapter.getData().get(position);
    // Request code 13 is the value onActivityResult checks to recognize this screen's result.
    startActivityForResult(AnnouncementActivity.getCallIntent(mContext, announcement.id), 13);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
      onRefresh();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.shouldRefresh) {
      // The flag is reset before onRefresh, so one event causes only one reload.
      this.shouldRefresh = false;
      this.onRefresh();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  @Subscribe
  public void onFavoriteEvent(AnnouncementFavoriteEvent event) {
    if (event != null) {
      this.shouldRefresh = event.refresh;
    }
  }
}
