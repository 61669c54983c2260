package com.sellevan.leying.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages of my announcements: published (发布的) and favourites (收藏的).
 */
public class MyAnnouncementPagerAdapter extends CommonFragmentPagerAdapter<Fragment> {

    public MyAnnouncementPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
