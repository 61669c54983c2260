/*
 * Supplies a new SettingFragment through the getFragment hook of its fragment-host base class.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.SettingFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SettingActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        return new SettingFragment();
    }
}
