/*
 * Pages a ViewPager over a list of ready-made views. Each page's view is added to the container
 * when instantiated and removed when destroyed, and the view itself serves as the page's key
 * object.
 */
package com.tornerio.frame.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewPager 以 View 作为页面时的适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List<View> list;

	public ViewPagerAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
