package com.sellevan.leying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the employment screen: 待录用 and 已招募.
 * The titles are set on the tab strip.
 */
public class EmploymentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public EmploymentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
