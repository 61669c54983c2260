/*
 * Supplies RewardAcceptFragment as the only screen of a BaseFragmentHostActivity, which asks
 * getFragment for its content.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.fragment.RewardAcceptFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动领取赏金任务界面的Activity
 */
public class RewardAcceptActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        // Each call returns a new fragment instance.
        return new RewardAcceptFragment();
    }
}
