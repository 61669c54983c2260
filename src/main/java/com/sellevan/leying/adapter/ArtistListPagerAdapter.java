package com.sellevan.leying.adapter;

import android.support.v4.app.FragmentManager;

import com.sellevan.leying.fragment.ArtistListFragment;

import java.util.List;

/**
 * Pages of the artist list host, one list per category.
 */
public class ArtistListPagerAdapter extends CommonFragmentPagerAdapter<ArtistListFragment> {

    public ArtistListPagerAdapter(FragmentManager fm, List<ArtistListFragment> fragments) {
        super(fm, fragments);
    }
}
