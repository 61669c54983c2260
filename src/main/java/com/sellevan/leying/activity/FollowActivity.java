/*
 * Hosts a FollowUserFragment in the wrapper container, below an action bar with a title and a back
 * button.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.FollowUserFragment;

public class FollowActivity extends BaseActivity {

    private FollowUserFragment followUserFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("我的关注");

        // Looks for an existing fragment first, so that when the activity is recreated with its
        // fragment state restored, a second copy is not added over the first.
        followUserFragment = (FollowUserFragment) getSupportFragmentManager().findFragmentById(R.id.wrapper_fragment);
        if (followUserFragment == null) {
            followUserFragment = new FollowUserFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.wrapper_fragment, followUserFragment).commit();
        }
    }

    @Override
    public void findViewsById(View contentView) {

    }
}
