/*
 * Hosts BlackListFragment inside wrapper_fragment under the blacklist title; the fragment supplies
 * all of the content.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.BlackListFragment;

public class BlackListActivity extends BaseActivity {

	private BlackListFragment favoriteUserFragment;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_black_list;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarUseBackButton("黑名单");
		// Looking up the existing fragment first means a recreated activity reuses the instance
		// the fragment manager restored, instead of adding a second copy.
		favoriteUserFragment = (BlackListFragment) getSupportFragmentManager().findFragmentById(R.id.wrapper_fragment);
		if (favoriteUserFragment == null) {
			favoriteUserFragment = new BlackListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.wrapper_fragment, favoriteUserFragment).commit();
		}
	}

	@Override
	public void findViewsById(View contentView) {
	}

}
