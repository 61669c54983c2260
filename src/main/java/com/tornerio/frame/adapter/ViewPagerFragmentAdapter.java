/*
 * Pager adapter over a fixed fragment list, optionally looping: in loop mode it reports 200 pages
 * and maps each position back into the list by modulo, and page titles follow the same mapping.
 */
package com.tornerio.frame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * viewPager作为fragment切换时的适配器
 * 
 */
public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
	
	private List<Fragment> list = null;
	private boolean useLoop = false;
	private List<String> titles = null;
	
	public ViewPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public ViewPagerFragmentAdapter(FragmentManager fm,
			List<Fragment> list) {
		super(fm);
		this.list = list;
	}
	
	public ViewPagerFragmentAdapter(FragmentManager fm,
			List<Fragment> list,boolean useLoop) {
		super(fm);
		this.list = list;
		this.useLoop = useLoop;
	}
	
	public void setTitleList(List<String> titles){
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// Loop mode reports 200 pages no matter how many fragments there are.
		return useLoop ? 200 : list == null ? 0 : list.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		// In loop mode, e.g. 3 fragments and position 7, 7 % 3 = 1 selects the second; this needs
		// a non-empty list.
		return list.get(useLoop ? position % list.size() : position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Uses a title if one exists for the mapped position, otherwise the default from the
		// superclass.
		return titles != null && (useLoop ? titles.size() > 0 : titles.size() > position) ? titles.get(useLoop ? position % titles.size() : position) : super.getPageTitle(position);
	}
}
