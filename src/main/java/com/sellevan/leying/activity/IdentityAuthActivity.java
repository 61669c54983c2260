/*
 * Hosts the first identity authentication step, built with the fixed arguments 1, true and null.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.IdentityAuthStepFirstFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class IdentityAuthActivity extends BaseFragmentHostActivity{

    @Override
    protected SupportFragment getFragment() {
        return  IdentityAuthStepFirstFragment.newInstance(1, true, null);
    }

}
