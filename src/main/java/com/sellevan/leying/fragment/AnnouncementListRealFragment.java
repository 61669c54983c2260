/*
 * Holds the announcement list shown under AnnouncementListFragment's filter bar. Loading and
 * refreshing come from BaseListFragment, and this class supplies the adapter, header, empty view
 * and request filter. The parent sets category and city through doCategoryFilter and doCityFilter,
 * which store the value and refresh. getFilter turns whichever values are set into request
 * parameters. Tapping a row opens that announcement by its id.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.adapter.HomeAnnouncementAdapter;
import com.sellevan.leying.contract.AnnouncementListContract;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.presenter.AnnouncementListPresenter;

public class AnnouncementListRealFragment
    extends BaseListFragment<Announcement, BaseViewHolder, AnnouncementListPresenter>
    implements AnnouncementListContract.View {

  /**
   * Null when the parent chose "all"; changed only through doCategoryFilter and doCityFilter.
   */
  private String currentCategory;
  private String currentCity;

  public static AnnouncementListRealFragment newInstance(Bundle args) {
    AnnouncementListRealFragment fragment = new AnnouncementListRealFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected BaseQuickAdapter<Announcement, BaseViewHolder> getAdapter() {
    // Starts with no data; rows arrive through the base class's loading.
    return new HomeAnnouncementAdapter(null);
  }

  @Override
  protected void initViews() {
    super.initViews();

    setEmptyViews(R.layout.view_empty_announcement);
    setEmptyMessage("暂无通告");

    setAlwaysShowHeader(false);
  }

  @Override
  protected void initEventAndData() {
    super.initEventAndData();
  }

  @Override
  protected View getHeader() {
    // Inflated against the recycler's parent for its layout params but not attached; the base
    // class decides where it goes.
    return getLayoutInflater().inflate(R.layout.header_margin_10, (ViewGroup) recyclerView.getParent(), false);
  }

  @Override
  protected HttpParams getFilter() {
    HttpParams params = new HttpParams();
    // A value that isEmpty reports as empty adds no key, so the request holds only the filters in
    // force. With both set, it carries category and city together.
    if (!isEmpty(currentCategory)) {
      params.put("category", currentCategory);
    }

    if (!isEmpty(currentCity)) {
      params.put("city", currentCity);
    }

    return params;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    Announcement announcement = (Announcement) adapter.getData().get(i);
    // Only the id is passed on to the detail screen.
    startActivity(AnnouncementActivity.getCallIntent(mContext, announcement.id));
  }

  /**
   * 类型筛选
   */
  public void doCategoryFilter(String category) {
    currentCategory = category;
    // The other filter is left as it was, so category and city combine across refreshes.
    onRefresh();
  }

  /**
   * 城市筛选
   */
  public void doCityFilter(String city) {
    currentCity = city;
    onRefresh();
  }
}
