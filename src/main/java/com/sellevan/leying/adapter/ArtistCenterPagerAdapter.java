package com.sellevan.leying.adapter;

import android.support.v4.app.FragmentManager;

import com.sellevan.leying.fragment.HeaderViewPagerFragment;

import java.util.List;

/**
 * Pages of an artist's page and of the artist center: works (作品) and profile (资料).
 */
public class ArtistCenterPagerAdapter extends CommonFragmentPagerAdapter<HeaderViewPagerFragment> {

    public ArtistCenterPagerAdapter(FragmentManager fm, List<HeaderViewPagerFragment> fragments) {
        super(fm, fragments);
    }
}
