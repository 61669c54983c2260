/*
 * Opens an artist's profile by numeric id, by RongCloud id or by both. When Auth reports that the
 * target is the current user, it opens ArtistCenterActivity instead. Otherwise the id and
 * rongCloudId go into the extras that getFragment passes to ArtistFragment. UMShareAPI is fed
 * activity results and is released when the activity is destroyed.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.ArtistFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动艺人主页的Activity
 */
public class ArtistActivity extends BaseFragmentHostActivity {

    public static Intent getCallIntent(Context context, int id) {
        return getCallIntent(context, id, null);
    }

    /**
     * Uses -1 as the id when only the RongCloud id is known.
     */
    public static Intent getCallIntent(Context context, String rongCloudId) {
        return getCallIntent(context, -1, rongCloudId);
    }

    /**
     * Returns an intent for a different activity when the target is the signed-in user, so callers
     * must not assume ArtistActivity will start.
     */
    public static Intent getCallIntent(Context context, int id, String rongCloudId) {
        if (Auth.getInstance().isMySelf(id, rongCloudId)) {
            return ArtistCenterActivity.getCallIntent(context);
        } else {
            Intent intent = new Intent(context, ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("rongCloudId", rongCloudId);
            intent.putExtras(bundle);
            return intent;
        }
    }

    @Override
    protected SupportFragment getFragment() {
        return ArtistFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
