/*
 * FrameBaseWebFragment asks this class for its layout, its starting URL and the WebView to drive,
 * then routes page events to the callbacks here. The WebView lives inside a PullToRefreshWebView.
 * pullWebView is assigned in initViewsAndGetWebView, and onPageFinished reads it to end the pull
 * animation.
 */
package com.sellevan.leying.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebActivity;
import com.tornerio.frame.FrameBaseWebFragment;
import com.tornerio.frame.impl.IInvokeController;

/**
 * Web page whose links open in the same screen; the page's title goes to the host's title bar,
 * and pulling down reloads unless the arguments disable it. Back goes back in the page history,
 * then closes the screen.
 */
public class WebStayFragment extends FrameBaseWebFragment implements PullToRefreshBase.OnRefreshListener<WebView> {

	private PullToRefreshWebView pullWebView;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_web_stay;
	}

	@Override
	protected String getOriginalUrl() {
		// Without arguments the URL is null. The key string must match the one used when the
		// arguments were built.
		return getArguments() == null ? null : getArguments().getString("BaseWebFragment.keyUrl");
	}

	@Override
	protected WebView initViewsAndGetWebView(LayoutInflater inflater, View contentView) {
		pullWebView = findView(contentView, R.id.pull_web_view);
		// The flag defaults to false, so pull-to-refresh stays on unless the arguments set it to
		// true.
		if (getArguments() != null && getArguments().getBoolean(WebActivity.KEY_DISABLE_PULL_REFRESH, false)) {
			pullWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		pullWebView.setOnRefreshListener(this);
		// The inner WebView is returned for the base class to load and control.
		return pullWebView.getRefreshableView();
	}

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		getWebView().reload();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs after every page load, not only after a pull, and ends the refresh animation.
		pullWebView.onRefreshComplete();
	}

	@Override
	public void onReceivedTitle(Context context, Fragment fragment, WebView view, String title) {
		// A host that does not implement IInvokeController never receives the title.
		if (context instanceof IInvokeController) {
			((IInvokeController) context).invokeController(BaseWebActivity.TAG_TITLE_TEXT, title);
		}
	}

	@Override
	public void onProgressChanged(Context context, Fragment fragment, WebView view, int newProgress) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public boolean invokeNewWebActivityIfNeed(WebView view, String url) {
		return false;
	}

	@Override
	public boolean onBackPressed(Context context) {
		// When the base class cannot go back, the host is finished. This cast requires the context
		// to be an Activity.
		if (!super.onBackPressed(context)) {
			((Activity) context).finish();
		}
		// Always returns true, including after finishing the activity.
		return true;
	}
}
