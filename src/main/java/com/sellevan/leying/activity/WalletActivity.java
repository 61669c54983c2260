/*
 * Fragment-host activity for the wallet: getFragment supplies a new WalletFragment, and
 * getCallIntent builds the explicit launch intent.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.WalletFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class WalletActivity extends BaseFragmentHostActivity {

    /**
     * 获取调用当前 Activity 的 Intent
     *
     * @param context {@link Context}
     */
    public static Intent getCallIntent(Context context) {

        // No extras are attached, so a Context is all a caller needs to open this screen.
        Intent intent = new Intent(context, WalletActivity.class);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        return new WalletFragment();
    }
}
