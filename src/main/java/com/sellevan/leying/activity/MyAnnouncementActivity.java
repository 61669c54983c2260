/*
 * Hosts the announcement list fragment, created new with no arguments on each getFragment call.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.MyAnnouncementFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MyAnnouncementActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        return new MyAnnouncementFragment();
    }
}
