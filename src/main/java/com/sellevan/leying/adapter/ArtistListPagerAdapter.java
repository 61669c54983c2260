package com.sellevan.leying.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sellevan.leying.fragment.ArtistListFragment;

import java.util.List;

/**
 * Pages of the artist list host, one list per category.
 * The titles are set on the tab strip.
 */
public class ArtistListPagerAdapter extends FragmentPagerAdapter {
    private List<ArtistListFragment> fragments;

    public ArtistListPagerAdapter(FragmentManager fm, List<ArtistListFragment> fragments) {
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
