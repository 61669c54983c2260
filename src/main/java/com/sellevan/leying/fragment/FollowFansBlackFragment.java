/*
 * Acts as the toolbar shell for the follow, fans and black lists. initViews reads "type" from the
 * arguments, sets a title for that type and loads a FollowFansListFragment for the same type into
 * fragment_container. The list does the rest of the work.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

public class FollowFansBlackFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    /**
     * These type codes are shared with FollowFansListFragment, which reads the same "type" key.
     */
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_BLACK = 3;

    public static FollowFansBlackFragment newInstance(Bundle arguments) {
        FollowFansBlackFragment fragment = new FollowFansBlackFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // With no arguments, the type stays 1 (TYPE_FOLLOW); with arguments but no "type" key,
        // getInt also returns TYPE_FOLLOW.
        int type = 1;

        if (getArguments() != null) {
            type = getArguments().getInt("type", TYPE_FOLLOW);
        }
        switch (type) {
            case TYPE_FOLLOW:
                setTopbarTitle("我的关注");
                break;
            case TYPE_FANS:
                setTopbarTitle("我的粉丝");
                break;
            case TYPE_BLACK:
                setTopbarTitle("黑名单");
                break;
            // Any other type keeps the default title, but the child list is still loaded with that
            // type.
            default:
        }
        loadRootFragment(R.id.fragment_container, FollowFansListFragment.newInstance(type));
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_fans_black;
    }
}
