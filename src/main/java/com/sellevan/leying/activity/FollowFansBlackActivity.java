/*
 * Hosts a follow, fans or blacklist fragment. The caller picks the list through the int "type"
 * extra, and getFragment forwards the whole extras bundle to the fragment factory.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.FollowFansBlackFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 关注/粉丝/黑名单
 */
public class FollowFansBlackActivity extends BaseFragmentHostActivity{

    public static Intent getCallIntent(Context context, int type){
        Intent intent = new Intent(context, FollowFansBlackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }
    @Override
    protected SupportFragment getFragment() {
        return FollowFansBlackFragment.newInstance(getIntent().getExtras());
    }
}
