/*
 * Activity whose content is one fragment: the layout id of 0 and the single-fragment flag are
 * fixed by final overrides, and setContentViewsData adds the subclass fragment straight into
 * android.R.id.content in one committed transaction.
 */
package com.tornerio.frame;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 通用Activity，可用来当Fragment容器
 * 注意：子类实现{@link #getSingleFragment()}在Activity中插入Fragment
 * 
 */
public abstract class FrameSingleFragmentActivity extends FrameBaseActivity{
	
	@Override
	public final int getContentLayoutId() {
		return 0;
	}

	@Override
	public final boolean whetherActivityOnlySingleFragment(){
		return true;
	}

	@Override
	public final void setContentViewsData(View view, Intent data) {
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();
		// getSingleFragment is called each time this runs, and its result is added directly.
		transaction.add(android.R.id.content, getSingleFragment());
		transaction.commit();
	}

	/**
	 * 获得独立的Fragment
	 * @return Fragment
	 */
	protected abstract Fragment getSingleFragment();
}
