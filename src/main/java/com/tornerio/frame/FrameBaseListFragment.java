/*
 * Extends the base fragment with a paged ListView whose footer row shows loading, end, error,
 * empty, more or busy text; scrolling to the bottom or tapping the footer loads the next page.
 * Subclasses supply the adapter, the request in sendRequestData and the parsing in parseListData,
 * and the shared httpCallBack passes each JSON array to handleParseJson, which replaces or appends
 * mList and sets the footer state. mWhichRequest and mCurrentPage carry the request kind and page
 * number from sending to the callback, and error paths step the page back. The first page is
 * requested from finishedCreateFragment and again when the network-error view's button is pressed.
 */
package com.tornerio.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.frame.impl.IHandleHttpRequest;
import com.tornerio.frame.module.http.HttpCallBack;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class FrameBaseListFragment<T> extends FrameBaseFragment
		implements IHandleHttpRequest, AdapterView.OnItemClickListener {

	// 列表底部提示类型
	protected static final int INT_IS_LOADING = 0;
	/**
	 * Footer states for showFooterType; INT_IS_GONE hides the footer and is stored as INT_IS_END.
	 */
	protected static final int INT_IS_END = 1;
	protected static final int INT_IS_ERROR = 2;
	protected static final int INT_IS_NONE = 3;
	protected static final int INT_IS_MORE = 4;
	protected static final int INT_IS_GONE = 5;
	protected static final int INT_IS_BUSY = 6;

	/**
	 * Footer texts for the matching states; INT_IS_GONE has no text because the footer is hidden.
	 */
	protected static final String STRING_IS_LOADING = "正在加载...";
	protected static final String STRING_IS_END = "木有更多啦~";
	protected static final String STRING_IS_ERROR = "网络错误，请重试";
	protected static final String STRING_IS_NONE = "暂时没有数据";
	protected static final String STRING_IS_MORE = "更多";
	protected static final String STRING_IS_BUSY = "服务器烦忙，请稍候";

	protected static final int REQUEST_COUNT = 20;
	/**
	 * Values for mWhichRequest: the first page replaces mList and the next page appends;
	 * REQUEST_OTHER_DATA matches neither branch in handleParseJson or setErrorMessage, so its data
	 * is appended and its errors leave the footer unchanged.
	 */
	protected static final int REQUEST_FIRST_PAGE = 0;
	protected static final int REQUEST_NEXT_PAGE = 1;
	protected static final int REQUEST_OTHER_DATA = 2;
	// ListView本身
	protected ListView mListView = null;
	// ListView类型
	protected int mLoadingType = INT_IS_MORE;
	/**
	 * Page numbers start at 1, go out as pageNo from getRequestParams, rise in requestNextPageData
	 * and fall back when a next-page request fails.
	 */
	protected int mCurrentPage = 1;
	// 是否滑到底部
	private boolean mHasScrollToLast = false;
	/**
	 * Set once caculateFooter has judged whether the end footer fits; showFooterLayout and
	 * resetAvariables clear it so the check runs again for new data.
	 */
	private boolean mHasCaculatedFooterShouldShow = false;
	// LizView适配器
	protected BaseAdapter mAdapter = null;

	// 开启自动加载 默认为true
	private boolean mShouldAutoLoadMore = true;

	// 列表所显示的数据
	protected List<T> mList = new ArrayList<T>();
	// 列表底部 包括 加载 错误 无数据等
	protected View mFooterLayout;

	// 加载等待进度条
	private ProgressBar mFooterProgressBar;
	// 加载提示
	private TextView mFooterTextView;

	/**
	 * Time of the last error footer, used to ignore retry taps within 10 seconds.
	 */
	private long mPreviousErrorTime = 0;

	protected int mWhichRequest = REQUEST_FIRST_PAGE;

	/**
	 * Page size sent as pageSize and compared against each response's size to detect the last
	 * page.
	 */
	protected int requestCount = 20;

	/**
	 * init listView
	 * 
	 * @param listView
	 * @param scrollListener
	 */
	protected void initListView(ListView listView,
			AbsListView.OnScrollListener scrollListener) {
		// Must run while the fragment is attached, since mContext inflates the footer, and before
		// any result arrives, since showFooterType and handleParseJson use the footer views and
		// the adapter set here.
		mListView = listView;
		// add head view to listView
		addHeader(mListView);

		mFooterLayout = LayoutInflater.from(mContext).inflate(
				R.layout.list_footer_layout, null);

		// 加载动画进度条
		mFooterProgressBar = (ProgressBar) mFooterLayout
				.findViewById(R.id.list_footer_progress);
		// 加载信息显示
		mFooterTextView = (TextView) mFooterLayout
				.findViewById(R.id.list_footer_text);
		mFooterTextView.setText("");

		// 加入到底部显示 错误更多等
		mFooterLayout.setOnClickListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// addfooterview 加入到listview中
		listView.addFooterView(mFooterLayout);
		// The footer is added before setAdapter, as ListView requires on older Android versions.
		mAdapter = initListAdapter();
		listView.setAdapter(mAdapter);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView listScrollView,
					int scrollState) {
				// Loads the next page only when auto-load is on, the list is not at its end, the
				// bottom rows are in view, data exists and mIsRequesting holds no true entry for
				// httpCallBack; this fires on every scroll state change.
				if (mShouldAutoLoadMore
						&& mLoadingType != INT_IS_END
						&& mHasScrollToLast
						&& mList.size() > 0
						&& (mIsRequesting.get(httpCallBack) == null || !mIsRequesting
								.get(httpCallBack))) {
					requestNextPageData();
				}

				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(listScrollView,
							scrollState);
				}
			}

			// firstVisibleItem 当 前能看见的第一个列表项ID（从0开始） visibleItemCount当前 能够看见的列表项个数（小半个也算） totalItemCount列
			// 表项总数visibleItemCount，firstVisibleItem加在一起一定比totalItemCount小，visibleItemCount，
			// totalItemCount 表示刚开始的时候 显示 的 个数 到达底部的时候 1+列表项个数＝totalItemCount 必须要总数大于显示个数否则会自动加载数据了
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// True when the last visible row reaches the footer or the row before it. Example:
				// 10 data rows plus the footer give totalItemCount 11; rows 2 to 9 visible give 2
				// + 8 = 10 >= 10, so this counts as the bottom.
				mHasScrollToLast = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
				// 已到末尾且尚未计算过时，计算底部项是否显示
				if (mShouldAutoLoadMore && mLoadingType == INT_IS_END
						&& !mHasCaculatedFooterShouldShow) {
					// Runs at most once per data set, because caculateFooter sets the flag.
					caculateFooter(view);
				}
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
			}
		});
	}

	/**
	 * abstract method ,implement it to init listAdapter
	 */
	protected abstract BaseAdapter initListAdapter();

	/**
	 * <p>
	 * will call in @Method initListView
	 * </p>
	 * add headerView to list
	 * 
	 * @param listview
	 */
	protected void addHeader(ListView listview) {

	}

	@Override
	public void finishedCreateFragment(View view, Bundle savedInstanceState) {
		// mWhichRequest is set before sendRequestData because the callback reads it to decide
		// whether to replace or append.
		mWhichRequest = REQUEST_FIRST_PAGE;
		mCurrentPage = 1;
		beforeRequest(true);
		// first get data
		sendRequestData(mWhichRequest, true);
	}

	/**
	 * Returns paging to its starting state and hides the footer until the next first-page result
	 * calls showFooterLayout; it sends no request itself.
	 */
	protected void resetAvariables() {
		mCurrentPage = 1;
		mHasCaculatedFooterShouldShow = false;
		mWhichRequest = REQUEST_FIRST_PAGE;
		mFooterLayout.setVisibility(View.INVISIBLE);
		mLoadingType = INT_IS_MORE;
	}

	/**
	 * 计算底部项是否显示
	 * 
	 * @param view
	 */
	private void caculateFooter(AbsListView view) {
		if (view != null) {
			mHasCaculatedFooterShouldShow = true;
			// 获取能显示在ListView中的元素个数（包括HeaderView和FooterView）
			int visibleCount = view.getChildCount();
			// getChildCount counts only the rows on screen. If fewer rows fit than the data plus
			// footer and there are at least 2 items, the list scrolls and the end text stays;
			// otherwise it all fits and the footer is hidden. Example: 5 items all on screen give
			// 6 children, which is not below 6, so the footer goes.
			if (visibleCount < mList.size() + 1 && mList.size() >= 2) {
				showFooterType(INT_IS_END);
			} else {
				showFooterType(INT_IS_GONE);
			}
		}
	}

	/**
	 * intercept request
	 */
	private void interceptRequest() {
		// After an error, taps within 10 seconds of the error footer appearing are ignored; 10 *
		// 1000 is that span in milliseconds.
		if (mLoadingType == INT_IS_ERROR) {
			long now = System.currentTimeMillis();
			if (now - mPreviousErrorTime > 10 * 1000) { // 10秒以内不再发请求
				requestNextPageData();
			}
		} else {
			requestNextPageData();
		}
	}

	/**
	 * request next page data
	 */
	private void requestNextPageData() {
		// The page counter moves forward before sending, so getRequestParams, if sendRequestData
		// uses it, asks for the next pageNo; setErrorMessage undoes this on failure.
		showFooterType(INT_IS_LOADING);
		mWhichRequest = REQUEST_NEXT_PAGE;
		mCurrentPage++;
		beforeRequest(false);
		// next page data
		sendRequestData(mWhichRequest, false);
	}

	/**
	 * set footerView state
	 * 
	 * @param type
	 *            footerview item type
	 */
	protected void showFooterType(int type) {
		// The type is stored first so that the auto-load and tap checks see the new state; only
		// the error state records the time.
		mLoadingType = type;
		switch (type) {
		case INT_IS_LOADING:
			mFooterProgressBar.setVisibility(View.VISIBLE);
			mFooterTextView.setText(STRING_IS_LOADING);
			break;
		case INT_IS_END:
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText(STRING_IS_END);
			break;
		case INT_IS_ERROR:
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText(STRING_IS_ERROR);
			mPreviousErrorTime = System.currentTimeMillis();
			break;
		case INT_IS_NONE:
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText(STRING_IS_NONE);
			break;
		case INT_IS_MORE:
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText(STRING_IS_MORE);
			break;
		case INT_IS_BUSY:
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterTextView.setText(STRING_IS_BUSY);
			break;
		case INT_IS_GONE:
			// Stored as the end state so auto-load and footer taps stay off while the footer is
			// hidden.
			mLoadingType = INT_IS_END;
			mFooterLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * show footerview
	 */
	protected void showFooterLayout() {
		// Lets the end-footer check in onScroll run again for the new first page.
		mHasCaculatedFooterShouldShow = false;
		mFooterLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// A footer tap loads more or retries unless a request is flagged or the list is at its
		// end, and error retries go through the 10-second gate.
		if (v == mFooterLayout) { // 点击加载
			if (mIsRequesting.get(httpCallBack) == null
					|| !mIsRequesting.get(httpCallBack)) {
				if (mLoadingType != INT_IS_END) {
					interceptRequest();
				}
			}
		}
	}

	/**
	 * send request to get data
	 * 
	 * @param whichRequest
	 *            data to request
	 * @param showDialog
	 *            whether to show dialog
	 */
	protected abstract void sendRequestData(int whichRequest, boolean showDialog);

	/**
	 * <p>
	 * will call when the request succeeds
	 * </p>
	 * 
	 * @param jsonArray
	 *            root array
	 * @throws JSONException
	 */
	protected void handleParseJson(JSONArray jsonArray) throws JSONException {
		List<T> tempData = parseListData(jsonArray);
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			// if reset request is true,the listview item will clear,then add
			// data to list
			mList.clear();
		}

		// A null parse result is treated as an empty page, which counts as the end because 0 <
		// requestCount.
		if (tempData == null) {
			tempData = new ArrayList<T>();
		}
		mList.addAll(tempData);

		mAdapter.notifyDataSetChanged();

		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			// A fresh first page scrolls back to the top and shows the footer again.
			mListView.setSelection(0);
			showFooterLayout();
		}

		// Example with requestCount 20: a page of 20 rows keeps the loading footer, so the next
		// bottom scroll fetches more, while a page of 7 rows marks the end.
		if (mList.size() == 0) {
			showFooterType(INT_IS_NONE);
			// The empty state keeps the footer row but blanks the text that showFooterType set.
			mFooterTextView.setText("");
		} else if (thisRequestIsEnd(tempData.size())) {
			// is end
			showFooterType(INT_IS_END);
		} else {
			showFooterType(INT_IS_LOADING);
		}

	}

	/**
	 * <p>
	 * parse json array to list,in this method you should get data from jsonobj,
	 * return the parsed list
	 * </p>
	 * 
	 * @param jsonArray
	 * @return
	 * @throws JSONException
	 */
	protected abstract List<T> parseListData(JSONArray jsonArray)
			throws JSONException;

	/**
	 * <p>
	 * will call in @Method handleParseJson
	 * </p>
	 * 
	 * @param thisRequestSize
	 *            the size of this reuqest get
	 * @return
	 */
	protected boolean thisRequestIsEnd(int thisRequestSize) {
		printf("thisRequestSize--->" + thisRequestSize);
		// A short page means no more data; a full page of exactly requestCount is taken as
		// possibly having more, so one extra request may come back empty.
		return thisRequestSize < requestCount ? true : false;
	}

	/**
	 * handler json occur exception
	 */
	private void handleJsonException() {
		// Server or parse problems: a failed first page shows the no-data state and later pages
		// show the busy state.
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			setErrorMessage(INT_IS_NONE, STRING_IS_NONE);
		} else {
			setErrorMessage(INT_IS_BUSY, STRING_IS_BUSY);
		}
	}

	/**
	 * handle error
	 * 
	 * @param errorMsg
	 */
	private void handleError(String errorMsg) {
		// Network failures always use the error footer, which turns on the 10-second retry gate.
		setErrorMessage(INT_IS_ERROR, STRING_IS_ERROR);
	}

	/**
	 * set error type and messate
	 * 
	 * @param type
	 * @param message
	 */
	private void setErrorMessage(int type, String message) {
		// A failed next page returns mCurrentPage to the last loaded page so a retry asks for the
		// same pageNo. Example: page 3 fails, mCurrentPage goes from 3 back to 2, and the next try
		// moves it to 3 again.
		if (mWhichRequest == REQUEST_NEXT_PAGE) {
			showFooterType(type);
			mCurrentPage--;
		} else if (mWhichRequest == REQUEST_FIRST_PAGE) {
			showFooterType(type);
		}
	}

	/**
	 * get req params
	 * 
	 * @return
	 */
	protected RequestParams getRequestParams() {
		// Both page values are sent as strings.
		RequestParams params = new RequestParams();
		params.put("pageNo", mCurrentPage + "");
		params.put("pageSize", requestCount + "");
		return params;
	}

	/**
	 * One callback instance serves every request sent through sendPostRequest here, and it treats
	 * responses as JSON arrays because isJsonObject returns false.
	 */
	private HttpCallBack httpCallBack = new HttpCallBack(
			FrameBaseListFragment.this) {
		@Override
		protected void wrongCode(int code, String msg) {
			// When a first load has nothing shown yet, the base handling runs with code 3;
			// otherwise the server message is toasted and the footer shows the none or busy state.
			if (mWhichRequest == REQUEST_FIRST_PAGE && mList.size() == 0) {
				super.requestOccurError(3);
			} else {
				showToast(msg);
				handleJsonException();
			}
		}

		@Override
		protected void requestOccurError(int errorMessage) {
			// An empty first load defers to the base class; otherwise code 0 is toasted as server
			// busy and leads to the none or busy footer, and any other code leads to the error
			// footer.
			if (errorMessage == 0) {
				if (mWhichRequest == REQUEST_FIRST_PAGE && mList.size() == 0) {
					super.requestOccurError(errorMessage);
				} else {
					showToast("服务器繁忙");
					handleJsonException();
				}
			} else {
				if (mWhichRequest == REQUEST_FIRST_PAGE && mList.size() == 0) {
					super.requestOccurError(errorMessage);
				} else {
					showToast("网络出错");
					handleError(null);
				}
			}
		}

		@Override
		protected boolean isJsonObject() {
			return false;
		}

		@Override
		protected void handleSuccess(JSONArray jsonArray) throws JSONException {
			handleParseJson(jsonArray);
		}
	};

	@Override
	public final void beforeRequest(boolean showDialog) {
		super.beforeRequest(showDialog);
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
		}
	}

	@Override
	public void finishedRequest(String url, boolean result) {
		super.finishedRequest(url, result);
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
		}
	}

	protected void sendPostRequest(String url, RequestParams params,
			boolean showDialog) {
		// Always uses the shared httpCallBack, so every list request shares its handling and
		// state.
		super.sendPostRequest(url, params, httpCallBack, showDialog);
	}

	@Override
	protected void onNetErrorBtnClick() {
		// After the error view is hidden, loading restarts from page 1 just as the first load
		// does.
		super.onNetErrorBtnClick();
		// refresh data
		mWhichRequest = REQUEST_FIRST_PAGE;
		mCurrentPage = 1;
		beforeRequest(true);
		// first get data
		sendRequestData(mWhichRequest, true);
	}
}
