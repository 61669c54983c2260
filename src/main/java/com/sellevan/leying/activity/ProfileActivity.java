/*
 * Hosts ProfileFragment with no extras and passes activity results to UMShareAPI as well as to the
 * base class.
 */
package com.sellevan.leying.activity;

import android.content.Intent;

import com.sellevan.leying.fragment.ProfileFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动个人资料编辑界面的Activity
 */
public class ProfileActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        // A new fragment with no arguments each time the host asks for one.
        return new ProfileFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish the third-party binding of SocialFragment.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
