package com.sellevan.leying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of my announcements: published (发布的) and favourites (收藏的).
 * The titles are set on the tab strip.
 */
public class MyAnnouncementPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyAnnouncementPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
