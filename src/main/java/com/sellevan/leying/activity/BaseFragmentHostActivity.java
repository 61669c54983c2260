/*
 * Base class for activities that show a single root fragment. onCreate makes the status bar
 * translucent, sets the container layout, loads the subclass's getFragment result into it and then
 * switches the status bar to light mode. Fragment transitions use the vertical animator.
 */
package com.sellevan.leying.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sellevan.leying.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 承载单个根Fragment的Activity基类
 */
public abstract class BaseFragmentHostActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_container);
        // getFragment is called inside onCreate, so a subclass must set any state it needs before
        // calling super.onCreate.
        loadRootFragment(R.id.container, getFragment());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /**
     * Returns the root fragment for this Activity.
     */
    protected abstract SupportFragment getFragment();

}
