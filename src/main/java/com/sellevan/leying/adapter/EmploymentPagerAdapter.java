package com.sellevan.leying.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages of the employment screen: 待录用 and 已招募.
 */
public class EmploymentPagerAdapter extends CommonFragmentPagerAdapter<Fragment> {

    public EmploymentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
