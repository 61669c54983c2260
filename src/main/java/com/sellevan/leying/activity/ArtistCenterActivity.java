package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.ArtistCenterFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动当前用户自己的艺人中心的Activity
 */
public class ArtistCenterActivity extends BaseFragmentHostActivity {

    /**
     * Needs no extras: the centre always shows the logged-in user.
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, ArtistCenterActivity.class);
    }

    @Override
    protected SupportFragment getFragment() {
        return new ArtistCenterFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish a share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
