/*
 * Hosts OpenPushFragment, always made with argument 1, and needs no intent extras to start.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.OpenPushFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动通告定向推送设置的Activity
 */
public class OpenPushActivity extends BaseFragmentHostActivity {

    public static Intent getCallIntent(Context context) {
        return new Intent(context, OpenPushActivity.class);
    }

    @Override
    protected SupportFragment getFragment() {
        // The same argument on every launch, whatever the intent carries.
        return OpenPushFragment.newInstance(1);
    }
}
