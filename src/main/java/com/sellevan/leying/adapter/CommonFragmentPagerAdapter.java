package com.sellevan.leying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen, one fragment per tab.
 * The titles are set on the tab strip.
 */
public class CommonFragmentPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private List<F> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<F> fragments) {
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
