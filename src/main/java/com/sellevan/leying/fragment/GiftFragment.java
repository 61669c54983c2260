/*
 * Shows received and sent gifts as two swipeable pages under one toolbar title. initViews builds
 * one GiftListFragment per type, gives them to a pager adapter on the child fragment manager, and
 * links a tab strip to the ViewPager so tabs and swipes stay in step.
 */
package com.sellevan.leying.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.CommonFragmentPagerAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_strip)
    NavigationTabStrip tabStrip;

    private CommonFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("我的礼物");
        // The order of the list sets the page index: 0 is TYPE_RECEIVE and 1 is TYPE_SEND,
        // matching the order of the tab titles below.
        fragments = new ArrayList<>();
        fragments.add(GiftListFragment.newInstance(GiftListFragment.TYPE_RECEIVE));
        fragments.add(GiftListFragment.newInstance(GiftListFragment.TYPE_SEND));
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTitles("收到的", "送出的");
        // setViewPager comes after setAdapter, so the strip links to a pager that already has its
        // pages.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the viewpager and tab_strip ids that the binding looks up.
        return R.layout.fragment_my_announcement;
    }
}
