package com.sellevan.leying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sellevan.leying.fragment.HeaderViewPagerFragment;

import java.util.List;

/**
 * Pages of an artist's page and of the artist center: works (作品) and profile (资料).
 * The titles are set on the tab strip.
 */
public class ArtistCenterPagerAdapter extends FragmentPagerAdapter {
    private List<HeaderViewPagerFragment> fragments;

    public ArtistCenterPagerAdapter(FragmentManager fm, List<HeaderViewPagerFragment> fragments) {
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
