/*
 * Base list fragment that adds pull-to-refresh and an empty-state view to FrameBaseListFragment. A
 * pull, or setRefreshing, reloads page 1. finishedRequest ends the refresh animation, and after
 * each parse the empty layout is shown or hidden depending on whether the list has items.
 * configPullToRefreshListView must be called from a subclass for pulling to work at all.
 */
package com.sellevan.leying.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.frame.FrameBaseListFragment;
import com.tornerio.frame.module.http.HttpCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseListFragment<T> extends FrameBaseListFragment<T> implements PullToRefreshBase.OnRefreshListener<ListView> {
	private View layoutEmpty;
	private TextView emptyView;

	private PullToRefreshListView pullToRefreshListView;

	protected String getEmptyHint(){
		return "暂无数据~";
	};

	/**
	 * This registers this fragment as the refresh listener. It assumes the list sits in a
	 * FrameLayout, and applies marginTop and the divider only when they are positive.
	 */
	protected PullToRefreshListView configPullToRefreshListView(View contentView, int marginTop, int dividerColor, int dividerHeight){
		pullToRefreshListView = (PullToRefreshListView)findView(contentView, R.id.common_pull_listview);
		pullToRefreshListView.setOnRefreshListener(this);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)pullToRefreshListView.getLayoutParams();
		if(marginTop > 0){
			lp.topMargin = marginTop;
			pullToRefreshListView.setLayoutParams(lp);
		}

		ListView listView = pullToRefreshListView.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		if(dividerHeight > 0){
			listView.setDivider(new ColorDrawable(dividerColor));
			listView.setDividerHeight(dividerHeight);
		}

		return pullToRefreshListView;
	}

	@Override
	public void initVariables(Bundle savedInstanceState) {
	}

	@Override
	public void findViewsById(View contentView) {
		layoutEmpty = findView(contentView, R.id.layout_empty);
		emptyView = (TextView)findView(contentView, R.id.tv_empty);
	}

	@Override
	protected void handleParseJson(JSONArray jsonObj) throws JSONException {
		super.handleParseJson(jsonObj);
		if(mList.size() == 0){
			// layoutEmpty is null when the layout has no such view, in which case the empty state
			// is skipped.
			if(layoutEmpty != null){
				layoutEmpty.setVisibility(View.VISIBLE);
				emptyView.setText(getEmptyHint());
			}
		}else{
			if(layoutEmpty != null){
				layoutEmpty.setVisibility(View.GONE);
			};
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Page 1 and request type 0 are set before sending, so the response replaces the list
		// instead of being added to it.
		mCurrentPage = 1;
		mWhichRequest = 0;
		beforeRequest(false);
		sendRequestData(0, false);
		hideNetErrorView();
	}

	@Override
	public void finishedRequest(String url, boolean success) {
		super.finishedRequest(url, success);
		if(pullToRefreshListView != null){
			// Runs after every request, whether it succeeded or failed, so the refresh spinner
			// always stops.
			pullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	protected void sendPostRequest(String url, RequestParams params, boolean containLoadingDialog) {
		super.sendPostRequest(url, params, containLoadingDialog);
	}

	@Override
	protected void sendPostRequestWithLoadingDialog(String url, RequestParams params, HttpCallBack httpCallBack, String loadingMsg) {
		super.sendPostRequestWithLoadingDialog(url, params, httpCallBack, loadingMsg);
	}

	protected void showRequestErrorToast(int tag) {
		// Tag 2 gives a network toast, and any other tag gives a server-busy toast.
		if(tag == 2){
			showToast("网络出错");
		}else{
			showToast("服务器繁忙");
		}
	}

	public void setRefreshing() {
		if(pullToRefreshListView != null){
			// Starts a refresh from code, which leads to onRefresh. It does nothing before
			// configPullToRefreshListView has run.
			pullToRefreshListView.setRefreshing();
		}
	}


}
