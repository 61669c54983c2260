/*
 * Shows the sign-up list for one announcement as two swipeable pages under a tab strip. onCreate
 * reads the announcement ID from the arguments before initEventAndData runs. initEventAndData then
 * builds one ChooseEmployFragment per page from that ID and a status code. The pager adapter and
 * the tab strip are tied to the same ViewPager, so tab taps and swipes stay in step.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.EmploymentPagerAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class EmploymentFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.employ_tab_strip)
    NavigationTabStrip mTabStrip;
    @BindView(R.id.employ_viewpager)
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    private EmploymentPagerAdapter mEmploymentPagerAdapter;
    /**
     * Stays null when no arguments were set, and then both pages are built with a null ID.
     */
    private String AnnouncementID;

    public static EmploymentFragment newInstance(String ID) {
        Bundle args = new Bundle();
        args.putString("AnnouncementID", ID);
        EmploymentFragment fragment = new EmploymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AnnouncementID = getArguments().getString("AnnouncementID");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle("报名列表");
        mFragments = new ArrayList<>();
        //根据需要是报名状态改变 PS: 1 报名 99 入选
        mFragments.add(ChooseEmployFragment.newInstance("1", AnnouncementID));
        // Page order sets which page each tab title belongs to: index 0 takes the first title and
        // index 1 the second.
        mFragments.add(ChooseEmployFragment.newInstance("99", AnnouncementID));
        // Pages are managed by this fragment's child fragment manager.
        mEmploymentPagerAdapter = new EmploymentPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mEmploymentPagerAdapter);
        mTabStrip.setTitles("待录用", "已招募");
        mTabStrip.setViewPager(mViewPager);

    }
}
