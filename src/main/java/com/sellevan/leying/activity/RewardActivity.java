/*
 * Supplies RewardFragment as the only screen of a BaseFragmentHostActivity, which asks getFragment
 * for its content.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.RewardFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动我的赏金任务界面的Activity
 */
public class RewardActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        // Each call returns a new fragment instance.
        return new RewardFragment();
    }
}
