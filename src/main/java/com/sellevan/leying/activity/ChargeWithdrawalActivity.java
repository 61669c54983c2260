/*
 * Hosts either the charge screen or the withdrawal screen, depending on a type extra.
 * getCallIntent writes the type into the caller's bundle, or into a new one, and getFragment reads
 * it back. Only the withdrawal screen receives the extras.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ChargeFragment;
import com.sellevan.leying.fragment.WithdrawalFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ChargeWithdrawalActivity extends BaseFragmentHostActivity {

    //充值
    private static final int TYPE_CHARGE = 1;
    //提现
    private static final int TYPE_WITHDRAWAL = 2;

    public static Intent getChargeIntent(Context context) {
        return getCallIntent(context, TYPE_CHARGE, null);
    }

    public static Intent getWithdrawalIntent(Context context, Bundle bundle) {
        return getCallIntent(context, TYPE_WITHDRAWAL, bundle);
    }

    private static Intent getCallIntent(Context context, int type, Bundle bundle) {
        Intent intent = new Intent(context, ChargeWithdrawalActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Writes into the bundle the caller passed, so that bundle gains a type key.
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        // Missing extras and any unknown type both fall back to ChargeFragment. For example, type
        // 5 opens the charge screen.
        int type = TYPE_CHARGE;
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type", TYPE_CHARGE);
        }
        switch (type) {
            case TYPE_CHARGE:
                return new ChargeFragment();
            case TYPE_WITHDRAWAL:
                return WithdrawalFragment.newInstance(getIntent().getExtras());
            default:
                return new ChargeFragment();
        }
    }
}
