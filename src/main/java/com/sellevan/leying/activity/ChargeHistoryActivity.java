/*
 * Shows the charge history screen by hosting a ChargeHistoryFragment in the wrapper_fragment
 * container, under a back-button action bar.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.ChargeHistoryFragment;

/**
 * 充值记录
 */
public class ChargeHistoryActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal_history;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("充值记录");
        // When the activity is recreated, the fragment manager restores an existing fragment. A
        // new one is added only when the container is empty, so no second copy appears.
        if (getSupportFragmentManager().findFragmentById(R.id.wrapper_fragment) == null) {
            ChargeHistoryFragment withdrawalHistoryFragment = new ChargeHistoryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.wrapper_fragment, withdrawalHistoryFragment).commit();
        }
    }

    @Override
    public void findViewsById(View contentView) {

    }
}
