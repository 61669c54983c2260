/*
 * Hosts an invitation fragment, created new with no arguments on each getFragment call.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.InvitationFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class InvitationActivity extends BaseFragmentHostActivity{
    @Override
    protected SupportFragment getFragment() {
        return new InvitationFragment();
    }
}
