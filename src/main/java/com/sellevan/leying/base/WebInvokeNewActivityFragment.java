package com.sellevan.leying.base;

import android.webkit.WebView;

import com.sellevan.leying.R;

/**
 * Web page that opens each followed link in a new web screen instead of in place.
 */
public class WebInvokeNewActivityFragment extends WebStayFragment {

	@Override
	public boolean invokeNewWebActivityIfNeed(WebView view, String url) {
		BaseWebActivity.startActivtyWebActivity(mContext, R.mipmap.ic_back, -1, view.getTitle(), url);
		return true;
	}
}
