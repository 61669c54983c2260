/*
 * Screen with two tabs, each a child fragment in a ViewPager linked to a NavigationTabStrip. The
 * toolbar's right button asks the presenter whether the user may publish. The presenter answers
 * through canPublish, which opens the publish screen, or through cannotPublish, which chooses a
 * dialog or a toast from the error code.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementPublishActivity;
import com.sellevan.leying.activity.ProfileActivity;
import com.sellevan.leying.adapter.MyAnnouncementPagerAdapter;
import com.sellevan.leying.contract.MyAnnouncementContract;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.presenter.MyAnnouncementPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAnnouncementFragment
    extends ToolbarBaseFragment<MyAnnouncementPresenter>
    implements MyAnnouncementContract.View {

  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.tab_strip)
  NavigationTabStrip tabStrip;

  private MyAnnouncementPagerAdapter pagerAdapter;
  private List<Fragment> fragments;

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected void initViews() {
    setTopbarTitle("通告");
    setTopbarRight("发布通告", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.canPublishAnnouncement();
      }
    });
    // The fragment order must match the titles given to the tab strip: the first title goes with
    // MyPublishAnnouncementFragment and the second with MyFavAnnouncementFragment.
    fragments = new ArrayList<>();
    fragments.add(new MyPublishAnnouncementFragment());
    fragments.add(new MyFavAnnouncementFragment());
    // The child fragment manager ties the pages to this fragment's lifecycle rather than to the
    // activity's.
    pagerAdapter = new MyAnnouncementPagerAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
    tabStrip.setTitles("发布的", "收藏的");
    tabStrip.setViewPager(viewPager);
  }

  @Override
  public void canPublish() {
    startActivityForResult(AnnouncementPublishActivity.getCallIntent(mContext), 5);
  }

  @Override
  public void cannotPublish(ApiException e) {
    // Code 420 shows a notice with one button. Code 419 adds a second button that opens
    // ProfileActivity. Any other code only shows the message as a toast.
    switch (e.getCode()) {
      case 420:
        showConfirmDialog(e.getMessage(), "我知道了", null);
        break;
      case 419:
        showConfirmDialog(e.getMessage(), "取消", "去认证", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivity(new Intent(mContext, ProfileActivity.class));
          }
        });
        break;
      default:
        showToast(e.getMessage());
        break;
    }
  }

  @Override
  protected void initEventAndData() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_announcement;
  }
}
