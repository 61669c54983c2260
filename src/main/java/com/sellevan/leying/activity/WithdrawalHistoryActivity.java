/*
 * Hosts WithdrawalHistoryFragment in the wrapper_fragment container under a title bar with a back
 * button; the fragment supplies all of the history content.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.WithdrawalHistoryFragment;

/**
 * 展示提现记录
 */
public class WithdrawalHistoryActivity extends BaseActivity {
    private WithdrawalHistoryFragment withdrawalHistoryFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal_history;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("提现记录");

        // The fragment manager restores an already-added fragment when the activity is recreated.
        // So the fragment is looked up first, and a new one is added only when none exists, which
        // keeps a single instance in the container.
        withdrawalHistoryFragment = (WithdrawalHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.wrapper_fragment);
        if (withdrawalHistoryFragment == null) {
            withdrawalHistoryFragment = new WithdrawalHistoryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.wrapper_fragment, withdrawalHistoryFragment).commit();
        }
    }

    @Override
    public void findViewsById(View contentView) {

    }
}
