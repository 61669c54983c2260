/*
 * Hosts a single list fragment, created new with no arguments on each getFragment call.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.ChatJuHeListFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ChatJuHeListActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        return new ChatJuHeListFragment();
    }
}
