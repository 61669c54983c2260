/*
 * List of announcements the user has published, loaded by the injected presenter through
 * BaseListFragment and shown with MyPublishAnnouncementAdapter. Tapping an item opens its detail
 * screen. When that screen returns RESULT_OK with an id, the matching row is removed here and an
 * AnnouncementFavoriteEvent tells the favorites list to reload on its next resume.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.adapter.MyPublishAnnouncementAdapter;
import com.sellevan.leying.contract.MyPublishAnnouncementContract;
import com.sellevan.leying.event.AnnouncementFavoriteEvent;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.presenter.MyPublishAnnouncementPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPublishAnnouncementFragment
    extends BaseListFragment<Announcement, BaseViewHolder, MyPublishAnnouncementPresenter>
    implements MyPublishAnnouncementContract.View {

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setEmptyViews(R.layout.view_empty_announcement);
    setEmptyMessage("暂无发布过公告");
  }

  @Override
  protected View getHeader() {
    return LayoutInflater.from(mContext).inflate(R.layout.header_margin_10,
        (ViewGroup) recyclerView.getParent(), false);
  }

  @Override
  protected BaseQuickAdapter<Announcement, BaseViewHolder> getAdapter() {
    return new MyPublishAnnouncementAdapter();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Announcement announcement = (Announcement) adapter.getData().get(position);
    startActivityForResult(AnnouncementActivity.getCallIntent(mContext, announcement.id), 13);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        // -1 is used when the result has no id. If no item has that id, the loop ends without
        // removing a row or posting an event.
        int announcementId = data.getIntExtra("id", -1);
        List<Announcement> list = getData();
        // The loop stops at the first match, so at most one row is removed even if ids repeat. The
        // event is posted before removeItem runs.
        for (int i = 0; i < list.size(); i++) {
          Announcement item = list.get(i);
          if (item.id == announcementId) {
            EventBus.getDefault().post(new AnnouncementFavoriteEvent(true));
            removeItem(i);
            break;
          }
        }
      } else {
        // Without result data there is no id to match, so the whole list is reloaded instead.
        onRefresh();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
