/*
 * Base activity for a paged list: it fills a pull-to-refresh list one page at a time, and a footer
 * row shows the loading state and starts the next page. Subclasses supply the adapter, a parser
 * from a JSON array to items, and sendRequestData, which should post through sendPostRequest so
 * that the response reaches the shared httpCallBack. On success handleParseJson replaces or
 * extends mList and sets the footer state. The error paths set an error footer, and for a next
 * page they roll back mCurrentPage. mWhichRequest must be set before a request goes out, because
 * the callback reads it to tell the first page from a later one. initListView must run before
 * anything touches the footer views.
 */
package com.sellevan.leying.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * T is the item type that parseListData produces and mList holds.
 */
public abstract class BaseGridViewActivity<T> extends BaseActivity {
	protected ListView mListView = null;

	/**
	 * These are the footer states held in mLoadingType. INT_IS_GONE is never stored, because
	 * showFooterType turns it into INT_IS_END after hiding the footer.
	 */
	protected static final int INT_IS_LOADING = 0;
	protected static final int INT_IS_END = 1;
	protected static final int INT_IS_ERROR = 2;
	protected static final int INT_IS_NONE = 3;
	protected static final int INT_IS_MORE = 4;
	protected static final int INT_IS_GONE = 5;
	protected static final int INT_IS_BUSY = 6;

	protected static final String STRING_IS_LOADING = "正在加载...";
	protected static final String STRING_IS_END = "木有更多啦~";
	protected static final String STRING_IS_ERROR = "网络错误，请重试";
	protected static final String STRING_IS_NONE = "暂时没有数据";
	protected static final String STRING_IS_MORE = "更多";
	protected static final String STRING_IS_BUSY = "服务器烦忙，请稍候";

	/**
	 * The current footer state. The scroll and click handlers start no load while it is
	 * INT_IS_END.
	 */
	protected int mLoadingType = INT_IS_MORE;
	/**
	 * One-based page number sent as pageNo. requestNextPageData raises it before sending, and
	 * setErrorMessage lowers it again if that page fails.
	 */
	protected int mCurrentPage = 1;
	/**
	 * Set by onScroll when the last or second-to-last row is on screen. It is read on the next
	 * scroll-state change to decide on an automatic load.
	 */
	private boolean mHasScrollToLast = false;
	/**
	 * Makes caculateFooter run only once per first-page load. showFooterLayout and resetAvariables
	 * clear it.
	 */
	private boolean mHasCaculatedFooterShouldShow = false;
	protected BaseAdapter mAdapter = null;

	private boolean mShouldAutoLoadMore = true;

	/**
	 * Page size sent as pageSize. A response with fewer items than this marks the list as ended.
	 */
	protected int requestCount = 20;
	protected List<T> mList = new ArrayList<T>();

	protected View mFooterLayout;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterTextView;

	/**
	 * Time the error footer was last shown. Footer clicks before ten seconds have passed are
	 * ignored.
	 */
	private long mPreviousErrorTime = 0;

	private View layoutEmpty;
	private TextView emptyTextView;

	protected static final int REQUEST_FIRST_PAGE = 0;
	protected static final int REQUEST_NEXT_PAGE = 1;
	protected static final int REQUEST_OTHER_DATA = 2;
	/**
	 * Says which kind of request the response in flight belongs to. wrongCode, requestOccurError,
	 * handleParseJson and setErrorMessage all branch on it.
	 */
	protected int mWhichRequest = REQUEST_FIRST_PAGE;

	private ViewGroup fixedHeaderContainer;

	private PullToRefreshListView pullToRefreshListView;

	@Override
	public final int getContentLayoutId() {
		return R.layout.activity_common_list;
	}

	@Override
	public final void findViewsById(View contentView) {
		pullToRefreshListView = (PullToRefreshListView)findView(contentView, R.id.common_pull_listview);
		mListView = pullToRefreshListView.getRefreshableView();
		fixedHeaderContainer = (ViewGroup)findView(contentView, R.id.fix_header_container);
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {

	};

	/**
	 * 初始化listview
	 *
	 * @param scrollListener
	 *            已注册的onScroll事件 不会被覆盖
	 */
	protected void initListView(ListView listview, final AbsListView.OnScrollListener scrollListener) {
		// 添加底部控件
		mFooterLayout = LayoutInflater.from(this).inflate(R.layout.list_footer_layout, null);
		mFooterProgressBar = (ProgressBar) mFooterLayout.findViewById(R.id.list_footer_progress);
		mFooterTextView = (TextView) mFooterLayout.findViewById(R.id.list_footer_text);
		mFooterTextView.setText("");
		// Footer clicks go to onClick below, which can retry or load the next page.
		mFooterLayout.setOnClickListener(this);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The footer is added before setAdapter, because older Android releases accept footers
		// only before an adapter is set.
		mListView.addFooterView(mFooterLayout);

		// 初始化adapter
		mAdapter = initListAdapter();
		mListView.setAdapter(mAdapter);
		// The caller's scroll listener is wrapped rather than replaced, so both the paging logic
		// and the caller's callbacks run.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if(mShouldAutoLoadMore) {
					// An automatic load needs four things: the list is not ended, it is scrolled
					// near the bottom, it already has items, and no request is marked as pending
					// for httpCallBack.
					if ((mLoadingType != INT_IS_END && mHasScrollToLast) && mList.size() > 0) {
						if (mIsRequesting.get(httpCallBack) == null || !mIsRequesting.get(httpCallBack)) {
							requestNextPageData();
						}
					}
				}
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes header and footer rows. For example, first=10, visible=9
				// and total=20 give 19 >= 19, which is true.
				mHasScrollToLast = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
				if(mShouldAutoLoadMore){
					if (mLoadingType == INT_IS_END) {
						if (!mHasCaculatedFooterShouldShow) {
							caculateFooter(view);
						}
					}
				}
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	/**
	 * Fixed headers go in a container outside the scrolling list, so they stay in place. The
	 * height is in pixels.
	 */
	public void addFixedHeaderViews(View fixedHeaderViews, int height){
		if(fixedHeaderViews != null){
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			fixedHeaderContainer.addView(fixedHeaderViews, layoutParams);
		}
	}

	public void addListHeaderViews(View header) {
		if (header != null) {
			pullToRefreshListView.getRefreshableView().addHeaderView(header);
		}
	}

	/**
	 * Returns paging to page 1 and hides the footer until a first-page response calls
	 * showFooterLayout. It sends no request itself.
	 */
	protected void resetAvariables() {
		mCurrentPage = 1;
		mHasCaculatedFooterShouldShow = false;
		mWhichRequest = REQUEST_FIRST_PAGE;
		mFooterLayout.setVisibility(View.INVISIBLE);
		mLoadingType = INT_IS_MORE;
	}

	private void caculateFooter(AbsListView view) {
		if (view != null) {
			mHasCaculatedFooterShouldShow = true;
			int childCount = view.getChildCount();
			// getChildCount counts only the rows on screen. With 30 items and 8 rows on screen, 8
			// < 31, so the end text shows. With 3 items that fit along with the footer, 4 < 4 is
			// false, so the footer is hidden.
			if ((childCount < (mList.size() + 1)) && mList.size() >= 2) {
				showFooterType(INT_IS_END);
			} else {
				showFooterType(INT_IS_GONE);
			}
		}
	}

	private void interceptRequest() {

		// After an error, a footer click retries only once more than ten seconds have passed since
		// the error footer was shown. Any other state loads at once.
		if (mLoadingType == INT_IS_ERROR) {
			if (System.currentTimeMillis() - mPreviousErrorTime > 10 * 1000) {
				requestNextPageData();// 10秒后可以再次加载
			}
		} else {
			requestNextPageData();
		}
	}

	private void requestNextPageData() {
		showFooterType(INT_IS_LOADING);
		mWhichRequest = REQUEST_NEXT_PAGE;
		// The page is raised before the request is built, so getRequestParams sends the new page
		// number.
		mCurrentPage += 1;
		beforeRequest(false);
		sendRequestData(REQUEST_NEXT_PAGE, false);
	}

	protected void showFooterType(int which) {
		mLoadingType = which;
		// The setters cover only the progress bar and the text. The footer's own visibility is
		// changed only by the GONE case, showFooterLayout and resetAvariables.
		switch (which) {
			case INT_IS_LOADING: {
				mFooterProgressBar.setVisibility(View.VISIBLE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_LOADING);
				break;
			}
			case INT_IS_GONE: {
				mLoadingType = INT_IS_END;
				mFooterLayout.setVisibility(View.GONE);
				break;
			}
			case INT_IS_ERROR: {
				mFooterProgressBar.setVisibility(View.GONE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_ERROR);
				mPreviousErrorTime = System.currentTimeMillis();
				break;
			}
			case INT_IS_END: {
				mFooterProgressBar.setVisibility(View.GONE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_END);
				break;
			}
			case INT_IS_NONE: {
				mFooterProgressBar.setVisibility(View.GONE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_NONE);
				break;
			}
			case INT_IS_MORE: {
				mFooterProgressBar.setVisibility(View.GONE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_MORE);
				break;
			}
			case INT_IS_BUSY:{
				mFooterProgressBar.setVisibility(View.GONE);
				mFooterTextView.setText(BaseGridViewActivity.STRING_IS_BUSY);
				break;
			}
		}
	}

	protected void showFooterLayout() {
		mHasCaculatedFooterShouldShow = false;
		mFooterLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The same guards as automatic loading apply, except that the list may be empty.
		if(v == mFooterLayout && ((mIsRequesting.get(httpCallBack) == null || !mIsRequesting.get(httpCallBack)) && mLoadingType != INT_IS_END)){
			interceptRequest();
		}
	}

	protected abstract BaseAdapter initListAdapter();

	protected abstract List<T> parseListData(JSONArray json) throws JSONException;

	/**
	 * The single callback for all list requests. Its handleSuccess receives a JSONArray.
	 */
	private HttpCallBack httpCallBack = new HttpCallBack(this) {

		@Override
		protected boolean isJsonObject() {
			return false;
		}

		@Override
		protected void wrongCode(int code, String errorMsg) {
			// When the first page fails with no items shown, the base error handling (tag 3) takes
			// over. Otherwise the server message is shown as a toast and the footer changes.
			if (mWhichRequest == REQUEST_FIRST_PAGE && 0 == mList.size()) {
				super.requestOccurError(3);
			} else {
				BaseGridViewActivity.this.showToast(errorMsg);
				handleJsonException();
			}
		}

		@Override
		protected void requestOccurError(int tag) {
			// Tag 0 leads to a server-busy toast and the NONE or BUSY footer. Any other tag leads
			// to a network toast and the ERROR footer, which starts the retry timer.
			if (tag == 0) {
				if (mWhichRequest == REQUEST_FIRST_PAGE && 0 == mList.size()) {
					super.requestOccurError(tag);
				} else {
					BaseGridViewActivity.this.showToast("服务器繁忙");
					handleJsonException();
				}
			} else {
				if (mWhichRequest == REQUEST_FIRST_PAGE && 0 == mList.size()) {
					super.requestOccurError(tag);
				} else {
					BaseGridViewActivity.this.showToast("网络出错");
					handleError(null);
				}
			}
		}

		@Override
		protected void handleSuccess(JSONArray array) throws JSONException {
			BaseGridViewActivity.this.handleParseJson(array);
		}

	};

	protected void handleParseJson(JSONArray jsonObj) throws JSONException {

		// Parsing comes before clearing, so a JSONException leaves the current list as it was.
		List<T> tempList = parseListData(jsonObj);
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			mList.clear(); // 如果是第一页数据，则清空
		}
		if (tempList == null) {
			tempList = new ArrayList<T>();
		}
		mList.addAll(tempList);
		mAdapter.notifyDataSetChanged();

		// On a first page the list scrolls to the top and the footer becomes visible again, which
		// lets caculateFooter run afresh.
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			mListView.setSelection(0);
			showFooterLayout();
		}
		// An empty list shows NONE with blank text. A short page, for example 12 items when
		// requestCount is 20, shows END. A full page leaves LOADING showing while scrolling
		// fetches the next page.
		if (mList.size() == 0) {
			showFooterType(INT_IS_NONE);
			mFooterTextView.setText("");
		} else if (thisRequestIsEnd(tempList.size())) {
			showFooterType(INT_IS_END);
		} else {
			showFooterType(INT_IS_LOADING);
		}
	}

	/**
	 * Subclasses can override this when the server marks the end in another way.
	 */
	protected boolean thisRequestIsEnd(int thisRequestSize){
		printf("thisRequestSize--->"+thisRequestSize);
		return thisRequestSize < requestCount;
	}

	private void handleJsonException() {
		// Reached from wrongCode and from tag 0 errors. A first page gets the NONE footer, and
		// later pages get BUSY.
		if (mWhichRequest == REQUEST_FIRST_PAGE) {
			setErrorMessage(INT_IS_NONE,"暂时没有数据");
		} else {
			setErrorMessage(INT_IS_BUSY,"服务器烦忙，请稍候");
		}
	}

	private void handleError(String errorMsg) {
		setErrorMessage(INT_IS_ERROR,"网络错误，请重试");
	}

	private void setErrorMessage(int INT_IS, String errorString){
		// A failed next page lowers mCurrentPage, so a retry asks for the same page. A
		// REQUEST_OTHER_DATA failure changes no footer and no page.
		if (mWhichRequest == REQUEST_NEXT_PAGE) {
			showFooterType(INT_IS);
			mCurrentPage--;
		} else if (mWhichRequest == REQUEST_FIRST_PAGE) {
			showFooterType(INT_IS);
		}
	}

	protected RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		// Both values are sent as strings. The page number is the one already raised by
		// requestNextPageData.
		params.put("pageNo", String.valueOf(mCurrentPage));
		params.put("pageSize", String.valueOf(requestCount));
		return params;
	}

	@Override
	public final void beforeRequest(boolean containLoadingDialog) {
		super.beforeRequest(containLoadingDialog);
		if(mWhichRequest == REQUEST_FIRST_PAGE){
		}
	}

	@Override
	public void finishedRequest(String url, boolean success) {
		super.finishedRequest(url, success);
		if(mWhichRequest == REQUEST_FIRST_PAGE){
		}
	}

	protected void sendPostRequest(String url, RequestParams params, boolean containLoadingDialog) {
		// The shared httpCallBack is always attached, so responses update mList and the footer.
		super.sendPostRequest(url, params, httpCallBack, containLoadingDialog);
	}

	protected abstract void sendRequestData(int requestType, boolean containLoadingDialog);

	// 当网络出现错误，点击刷新按钮时调用
	@Override
	protected void onNetErrorBtnClick() {
		super.onNetErrorBtnClick();
		// Only the request type and the page are reset. The footer state is updated by
		// handleParseJson once the response succeeds.
		mWhichRequest = REQUEST_FIRST_PAGE;
		mCurrentPage = 1;
		beforeRequest(true);
		sendRequestData(REQUEST_FIRST_PAGE, true);
	}

}
