/*
 * Turns a ViewPager to its next page every three seconds on the main thread, wrapping from the
 * last page to the first. start stores the pager and page count, and scheduleNext keeps at most
 * one delayed MSG_SCROLL queued. Each handled message advances the page and queues the next one.
 * The page-change callbacks cancel the timer while the user drags and restart it when the pager
 * settles or a page is selected. The handler does not register itself, so for the drag pause the
 * caller must add it as the pager's OnPageChangeListener.
 */
package com.tornerio.frame.ui.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

/**
 * 定时让 viewPager 翻到下一页, 到最后一页后回到第一页; 用户拖动时暂停
 */
public class ViewPagerAutoScrollHandler extends Handler implements ViewPager.OnPageChangeListener {

	private static final int MSG_SCROLL = 1;
	private static final long INTERVAL = 3000;

	private ViewPager viewPager;
	private int count;
	private boolean shouldAutoScroll = true;
	private boolean dragging = false;

	public ViewPagerAutoScrollHandler() {
		// Bound to the main looper so handleMessage, and with it setCurrentItem, runs on the UI
		// thread whatever thread builds the handler.
		super(Looper.getMainLooper());
	}

	/** 页数不足两页时不滚动 */
	public void start(Context context, ViewPager viewPager, int count) {
		// Calling start again replaces the pager and count, and scheduleNext drops any message
		// already queued for the old pager.
		this.viewPager = viewPager;
		this.count = count;
		scheduleNext();
	}

	public void setShouldAutoScroll() {
		shouldAutoScroll = true;
		scheduleNext();
	}

	public void setAutoScrollDisable() {
		shouldAutoScroll = false;
		removeMessages(MSG_SCROLL);
	}

	private void scheduleNext() {
		// Removing first keeps at most one pending scroll, so repeated calls from onPageSelected
		// and the state callbacks reset the three-second wait and never stack up.
		removeMessages(MSG_SCROLL);
		if (viewPager != null && count > 1 && shouldAutoScroll && !dragging) {
			sendEmptyMessageDelayed(MSG_SCROLL, INTERVAL);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_SCROLL && viewPager != null && count > 1) {
			// Worked example: with count 3 and page 2 showing, (2 + 1) % 3 = 0, so the pager
			// animates back to the first page.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
			scheduleNext();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Also runs after the handler's own setCurrentItem, which is harmless because scheduleNext
		// clears the pending message first.
		scheduleNext();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only DRAGGING counts as dragging; SETTLING clears the flag but reschedules nothing, so
		// the timer resumes once the pager reaches IDLE.
		dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
		if (dragging) {
			removeMessages(MSG_SCROLL);
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			scheduleNext();
		}
	}
}
