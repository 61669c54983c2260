/*
 * Hosts two list pages, ongoing and finished, in a ViewPager with an underline indicator and a
 * radio-button title, and keeps them in sync. Tapping a radio button switches the page; selecting
 * a page checks the matching button and calls refresh() on that page's fragment.
 * radioCheckedByPagerSelected stops the two listeners from triggering each other in a loop.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.tornerio.frame.adapter.ViewPagerFragmentAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LeyingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private boolean radioCheckedByPagerSelected = false;
    /**
     * Child pages in pager order: index 0 is TYPE_GOING and index 1 is TYPE_FINISHED, matching the
     * radio ids in both listeners. The list must be filled before findViewsById builds the
     * adapter.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initVariables(Bundle bundle) {
        fragments.add(LeyingListFragment.newInstance(LeyingListFragment.TYPE_GOING));
        fragments.add(LeyingListFragment.newInstance(LeyingListFragment.TYPE_FINISHED));
    }

    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_leying;
    }

    @Override
    public void finishedCreateFragment(View contentView, Bundle bundle) {
        int titleColorRes = getResources().getColor(R.color.red_aunt);

        setTitleView(contentView, titleColorRes, -1, "小镇直购", -1);

    }

    @Override
    public void findViewsById(View contentView) {
        viewPager = (ViewPager) findView(contentView, R.id.pager);
        UnderlinePageIndicator mIndicator = (UnderlinePageIndicator) findView(contentView, R.id.indicator);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(),
                fragments);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        mIndicator.setViewPager(viewPager);
        // Page changes arrive through the indicator, which is attached to the pager.
        mIndicator.setOnPageChangeListener(this);

        radioGroup = (RadioGroup) findView(contentView, R.id.title_layout);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 由翻页触发的选中不再反过来切换页面
        if (!radioCheckedByPagerSelected) {
            switch (checkedId) {
                case R.id.textview_title_going:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.textview_title_finished:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // RadioGroup.check fires onCheckedChanged synchronously, so the flag is set around the
        // call to stop that callback from setting the page again.
        radioCheckedByPagerSelected = true;
        switch (position) {
            case 0:
                radioGroup.check(R.id.textview_title_going);
                break;
            case 1:
                radioGroup.check(R.id.textview_title_finished);
                break;
        }
        radioCheckedByPagerSelected = false;

        // The position matches the index in fragments, so the cast holds for both pages.
        LeyingListFragment fragment = (LeyingListFragment) fragments.get(position);
        fragment.refresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
