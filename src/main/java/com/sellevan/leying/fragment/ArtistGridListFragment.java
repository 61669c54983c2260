/*
 * Shows artists as a paged grid: rows of three items in a pull-to-refresh ListView, with a footer
 * that shows loading, end, error, empty or busy state and can load the next page. Subclasses
 * supply the URL, filter parameters, adapter and JSON parsing. This class posts pageNo/pageSize
 * requests through one shared callback, then replaces or appends to artistList depending on
 * mWhichRequest and updates the footer. A next page loads on scrolling to the bottom or on tapping
 * the footer; mCurrentPage is raised before that request and lowered again if it fails. A pull or
 * the network-error button restarts from page one.
 */
package com.sellevan.leying.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.frame.FrameBaseFragment;
import com.tornerio.frame.impl.IHandleHttpRequest;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ArtistCategoryAdapter;
import com.sellevan.leying.entity.ArtistEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ArtistGridListFragment extends FrameBaseFragment implements
        IHandleHttpRequest, PullToRefreshBase.OnRefreshListener<ListView>,
        ArtistCategoryAdapter.GridItemClickListener {

    /**
     * Footer texts set by showFooterType, each paired with the INT_IS_ code of the same suffix;
     * INT_IS_GONE has no text because it hides the footer instead.
     */
    protected static final String STRING_IS_LOADING = "正在加载...";
    protected static final String STRING_IS_END = "木有更多啦~";
    protected static final String STRING_IS_ERROR = "网络错误，请重试";
    protected static final String STRING_IS_NONE = "暂时没有数据";
    protected static final String STRING_IS_MORE = "更多";
    protected static final String STRING_IS_BUSY = "服务器烦忙，请稍候";

    /**
     * Footer state codes held in mLoadingType. INT_IS_END blocks both auto-loading and footer
     * taps. INT_IS_GONE is never stored, because showFooterType turns it into INT_IS_END.
     */
    protected static final int INT_IS_LOADING = 0;
    protected static final int INT_IS_END = 1;
    protected static final int INT_IS_ERROR = 2;
    protected static final int INT_IS_NONE = 3;
    protected static final int INT_IS_MORE = 4;
    protected static final int INT_IS_GONE = 5;
    protected static final int INT_IS_BUSY = 6;

    protected ListView mListView = null;
    protected View mFooterLayout;

    /**
     * Current footer state; starts as INT_IS_MORE, so reaching the bottom may load a page.
     */
    protected int mLoadingType = INT_IS_MORE;
    /**
     * 1-based page number sent as pageNo; raised before each next-page request and rolled back by
     * setErrorMessage on failure.
     */
    protected int mCurrentPage = 1;
    /**
     * Items asked for per request; a reply with fewer than this many marks the end of the list.
     */
    protected static final int REQUEST_COUNT = 18;

    private static int COUNT_PER_ITEM = 3;
    /**
     * Rows in a full page: 18 items / 3 per row = 6.
     */
    private static int ITEM_PER_PAGE = REQUEST_COUNT / COUNT_PER_ITEM;



    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;

    /**
     * Set by onScroll when the last rows are on screen; read by onScrollStateChanged to decide
     * whether to auto-load.
     */
    private boolean mHasScrollToLast = false;
    /**
     * Lets caculateFooter run at most once until showFooterLayout or resetAvariables clears it.
     */
    private boolean mHasCaculatedFooterShouldShow = false;

    // 滚动到底部时是否自动加载更多
    private boolean mShouldAutoLoadMore = true;


    /**
     * Flat list of artists behind the adapter; cleared on first-page results and on pull refresh,
     * and appended to by later pages.
     */
    protected List<ArtistEntity> artistList = new ArrayList<ArtistEntity>();


    /**
     * Time in ms of the last INT_IS_ERROR footer; interceptRequest ignores footer taps for 10
     * seconds after it.
     */
    private long mPreviousErrorTime = 0;
    protected static final int REQUEST_FIRST_PAGE = 0; // 表示请求第一页，重新加载数据
    protected static final int REQUEST_NEXT_PAGE = 1; // 表示请求翻页，添加新的数据
    /**
     * Read by the response handlers to choose between replacing and appending data, and between
     * keeping the page and rolling it back.
     */
    protected int mWhichRequest = REQUEST_FIRST_PAGE; // 用来标识请求第一页还是下一页


    /**
     * Receives item taps together with the tapped ArtistEntity; set through
     * setOnItemClickedListener.
     */
    public interface OnItemClickListener {
        public void onItemClicked(View v, int position, ArtistEntity entity);

    }

    @Override
    public void initVariables(Bundle bundle) {

    }

    @Override
    public void finishedCreateFragment(View contentView, Bundle bundle) {
        // Initial load: page one, with a progress dialog.
        mWhichRequest = REQUEST_FIRST_PAGE;
        mCurrentPage = 1;
        beforeRequest(true);
        sendRequestData(mWhichRequest, true);
    }

    protected ArtistCategoryAdapter mAdapter = null;


    /***
     * 在列表头部添加视图，子类可重写
     *
     * @param listView
     */
    protected void addHeader(ListView listView) {

    }

    protected int requestCount = ITEM_PER_PAGE;

    /**
     * Connects the footer, the adapter and scroll handling to listView. It must run before any
     * response arrives, because handleParseJson and showFooterType use mAdapter and the footer
     * views. If listener is non-null, it still gets every scroll callback after this class has
     * handled it.
     */
    protected void initListView(ListView listView,
            final AbsListView.OnScrollListener listener) {
        mListView = listView;
        // Headers go in before the footer and before setAdapter, so a subclass that overrides
        // addHeader gets the list before it has an adapter.
        addHeader(mListView);
        mFooterLayout = LayoutInflater.from(mContext).inflate(
                R.layout.list_footer_layout, null);
        mFooterProgressBar = (ProgressBar) mFooterLayout
                .findViewById(R.id.list_footer_progress);
        mFooterTextView = (TextView) mFooterLayout
                .findViewById(R.id.list_footer_text);
        // The footer stays blank until the first response sets a state.
        mFooterTextView.setText("");

        // Footer taps go to onClick, which may request the next page.
        mFooterLayout.setOnClickListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.addFooterView(mFooterLayout);

        mAdapter = getAdapter();
        mAdapter.setData(artistList);

        listView.setAdapter(mAdapter);
        mAdapter.setOnGridClickListener(this);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Auto-loads only when all of these hold: the bottom was reached, the list has
                // rows, the footer is not at the end, and no request on httpCallBack is in flight.
                // A missing entry in mIsRequesting counts as idle.
                if (mShouldAutoLoadMore && mLoadingType != INT_IS_END
                        && mHasScrollToLast && getListSize() > 0) {
                    if (mIsRequesting.get(httpCallBack) == null
                            || !mIsRequesting.get(httpCallBack)) {
                        requestNextPageData();
                    }
                }
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // True once the visible range reaches the second-to-last item, with the footer
                // counted in totalItemCount; e.g. first 10 + visible 5 = 15 >= 16 - 1.
                mHasScrollToLast = (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));
                // Once the end has been reached, decides just once whether the end footer should
                // show.
                if (mShouldAutoLoadMore && mLoadingType == INT_IS_END
                        && !mHasCaculatedFooterShouldShow) {
                    caculateFooter(view);
                }
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }
            }
        });
    }

    protected void resetAvariables() {
        mCurrentPage = 1;
        mHasCaculatedFooterShouldShow = false;
        mWhichRequest = REQUEST_FIRST_PAGE;
        mFooterLayout.setVisibility(View.INVISIBLE);
        mLoadingType = INT_IS_MORE;
    }

    /**
     * Shows the end text only when the rows do not all fit on screen. With 4 rows plus the footer,
     * 5 laid-out children fail 5 < 5 and the footer is hidden; 4 children pass 4 < 5 and the end
     * text shows. A single row always hides the footer.
     */
    private void caculateFooter(AbsListView view) {
        if (view != null) {
            mHasCaculatedFooterShouldShow = true;
            int childCount = view.getChildCount();
            if (childCount < getListSize() + 1 && getListSize() >= 2) {
                showFooterType(INT_IS_END);
            } else {
                showFooterType(INT_IS_GONE);
            }
        }
    }

    /**
     * After an error, a tap is ignored until more than 10000 ms have passed since the error was
     * shown; in any other state the page is requested at once.
     */
    private void interceptRequest() {
        if (mLoadingType == INT_IS_ERROR) {
            if (System.currentTimeMillis() - mPreviousErrorTime > 10000) {
                requestNextPageData();
            }
        } else {
            requestNextPageData();
        }
    }

    /**
     * The page is raised before sending because getRequestParams reads mCurrentPage;
     * setErrorMessage undoes this if the request fails.
     */
    private void requestNextPageData() {
        showFooterType(INT_IS_LOADING);
        mWhichRequest = REQUEST_NEXT_PAGE;
        mCurrentPage += 1;
        beforeRequest(false);
        sendRequestData(REQUEST_NEXT_PAGE, false);
    }

    /**
     * Stores type in mLoadingType and updates the footer views; INT_IS_ERROR also records
     * mPreviousErrorTime. An unknown code is stored but changes no view.
     */
    protected void showFooterType(int type) {
        mLoadingType = type;
        switch (type) {
            case INT_IS_LOADING:
                mFooterProgressBar.setVisibility(View.VISIBLE);
                mFooterTextView.setText(STRING_IS_LOADING);
                break;
            case INT_IS_ERROR:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterTextView.setText(STRING_IS_ERROR);
                mPreviousErrorTime = System.currentTimeMillis();
                break;
            case INT_IS_END:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterTextView.setText(STRING_IS_END);
                break;
            case INT_IS_NONE:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterTextView.setText(STRING_IS_NONE);
                break;
            case INT_IS_MORE:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterTextView.setText(STRING_IS_MORE);
                break;
            case INT_IS_GONE:
                // Stored as the end state, so scrolling and taps stop trying to load more.
                mLoadingType = INT_IS_END;
                mFooterLayout.setVisibility(View.GONE);
                break;
            case INT_IS_BUSY:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterTextView.setText(STRING_IS_BUSY);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the footer visible again after a first-page result and lets caculateFooter run once
     * more.
     */
    protected void showFooterLayout() {
        mHasCaculatedFooterShouldShow = false;
        mFooterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Handles only the footer, and only when no request is in flight and the end has not been
        // reached.
        if (v == mFooterLayout) {
            if (mIsRequesting.get(httpCallBack) == null
                    || !mIsRequesting.get(httpCallBack)) {
                if (mLoadingType != INT_IS_END) {
                    interceptRequest();
                }
            }
        }
    }


    /**
     * Turns one response array into entities. It may return null, which handleParseJson treats as
     * empty.
     */
    protected abstract List<ArtistEntity> parseListData(JSONArray response) throws JSONException;

    /**
     * Applies a successful response. First-page results replace artistList, scroll to the top and
     * show the footer again; later pages append. The footer then shows none when the list is
     * empty, end when fewer than REQUEST_COUNT items came back, and loading otherwise; e.g. 18
     * items leave it loading, while 12 mark the end.
     */
    protected void handleParseJson(JSONArray response) throws JSONException {
        List<ArtistEntity> tempList = parseListData(response);
        if (mWhichRequest == REQUEST_FIRST_PAGE) {
            artistList.clear();
        }
        if (tempList == null) {
            tempList = new ArrayList<ArtistEntity>();
        }
        artistList.addAll(tempList);
        mAdapter.notifyDataSetChanged();
        if (mWhichRequest == REQUEST_FIRST_PAGE) {
            mListView.setSelection(0);
            showFooterLayout();
        }
        if (getListSize() == 0) {
            showFooterType(INT_IS_NONE);
            // Replaces the INT_IS_NONE text that showFooterType just set.
            mFooterTextView.setText("暂无数据");
        } else {
            boolean isEnd = thisRequestIsEnd(tempList.size());
            if (isEnd) {
                showFooterType(INT_IS_END);
            } else {
                showFooterType(INT_IS_LOADING);
            }
        }
    }

    /***
     * @param thisRequestSize 返回的数据个数
     * @return 返回的数据不足一页时为true
     */
    protected boolean thisRequestIsEnd(int thisRequestSize) {
        printf("thisRequestSize--->" + thisRequestSize);
        // Compares the item count, not the row count, against the 18 requested.
        boolean isEnd = thisRequestSize < (REQUEST_COUNT);
        return isEnd;
    }


    /***
     * @return 列表的行数，每行有COUNT_PER_ITEM个数据
     */
    private int getListSize() {
        // Rows of COUNT_PER_ITEM, rounded up: 7 items give (7 - 1) / 3 + 1 = 3 rows, and 0 items
        // give 0.
        return artistList.size() == 0 ? 0
                : (artistList.size() - 1) / COUNT_PER_ITEM + 1;
    }

    /**
     * Server-side failures: an empty first page shows none, and a later page shows busy.
     */
    private void handleJsonException() {
        if (mWhichRequest == REQUEST_FIRST_PAGE) {
            setErrorMessage(INT_IS_NONE, STRING_IS_NONE);
        } else {
            setErrorMessage(INT_IS_BUSY, STRING_IS_BUSY);
        }
    }

    private void handleError(String error) {
        setErrorMessage(INT_IS_ERROR, STRING_IS_ERROR);
    }

    /**
     * A failed next page also steps mCurrentPage back, so a retry asks for the same page; a failed
     * first page only changes the footer.
     */
    private void setErrorMessage(int type, String message) {
        if (mWhichRequest == REQUEST_NEXT_PAGE) {
            showFooterType(type);
            mCurrentPage -= 1;
        } else if (mWhichRequest == REQUEST_FIRST_PAGE) {
            showFooterType(type);
        }
    }

    protected RequestParams getRequestParams() {
        // Paging fields shared by every request; pageNo is 1-based.
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(mCurrentPage));
        params.put("pageSize", String.valueOf(REQUEST_COUNT));
        return params;
    }

    protected abstract void addFilterParams(RequestParams params);

    /**
     * Posts through the shared httpCallBack, so every list request reports to the same handlers
     * and the same mIsRequesting entry.
     */
    protected void sendPostRequest(String url, RequestParams params,
            boolean isShowProgressDialog) {
        super.sendPostRequest(url, params, httpCallBack, isShowProgressDialog);
    }

    /***
     * 组装分页参数和筛选参数，向getUrl()发送请求
     * @param result
     * @param showProgressDialog
     */
    protected void sendRequestData(int result, boolean showProgressDialog) {
        // The paging params are built first, so addFilterParams can add to them or override them
        // before the post to getUrl().
        RequestParams params = getRequestParams();
        addFilterParams(params);
        sendPostRequest(getUrl(), params, showProgressDialog);
    }

    protected abstract String getUrl();

    protected abstract ArtistCategoryAdapter getAdapter();


    @Override
    protected void onNetErrorBtnClick() {
        // After the parent has handled the error button, reloads page one from scratch with a
        // progress dialog.
        super.onNetErrorBtnClick();
        mWhichRequest = REQUEST_FIRST_PAGE;
        mCurrentPage = 1;
        beforeRequest(true);
        sendRequestData(mWhichRequest, true);
    }

    private PullToRefreshListView pullToRefreshListView;

    /***
     * 配置下拉刷新列表的监听、上边距和分割线
     */
    protected PullToRefreshListView configPullToRefreshListView(View contentView) {
        pullToRefreshListView = (PullToRefreshListView) findView(contentView, R.id.common_pull_listview);
        pullToRefreshListView.setOnRefreshListener(this);
        // The cast needs the pull list's parent to be a FrameLayout; with any other parent it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
        layoutParams.topMargin = (int) DisplayUtil.dp2px(mContext, 1);
        pullToRefreshListView.setLayoutParams(layoutParams);
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(new ColorDrawable(0xffffffff));
        listView.setDividerHeight((int) DisplayUtil.dp2px(mContext, 1));
        return pullToRefreshListView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // A pull empties the grid at once and reloads page one without a progress dialog;
        // finishedRequest ends the pull animation.
        mCurrentPage = 1;
        artistList.clear();
        mAdapter.notifyDataSetChanged();
        mWhichRequest = REQUEST_FIRST_PAGE;
        beforeRequest(false);
        sendRequestData(mWhichRequest, false);
    }

    @Override
    public void finishedRequest(String url, boolean isSucess) {
        // Ends the pull animation after every request, whether it succeeded or failed.
        super.finishedRequest(url, isSucess);
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    public void setRefreshing() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setRefreshing();
        }
    }

    /***
     * 列表请求的回调；第一页请求且列表为空时出错交给父类处理，否则在底部显示错误状态
     */
    private HttpCallBack httpCallBack = new HttpCallBack(this) {
        // Responses are read as a JSON array, which is what handleSuccess receives.
        @Override
        protected boolean isJsonObject() {
            return false;
        }

        @Override
        protected void wrongCode(int code, String message) {
            // Error code from the server. An empty first page goes to the parent's handler with
            // INT_IS_NONE; otherwise the message is shown as a toast and the footer shows none or
            // busy.
            if (mWhichRequest == REQUEST_FIRST_PAGE && getListSize() == 0) {
                super.requestOccurError(INT_IS_NONE);
            } else {
                showToast(message);
                handleJsonException();
            }
        }

        @Override
        protected void requestOccurError(int tag) {
            // Tag 0 takes the busy path and any other tag takes the network-error path; in both,
            // an empty first page is left to the parent's handler.
            if (tag == 0) {
                if (mWhichRequest == REQUEST_FIRST_PAGE && getListSize() == 0) {
                    super.requestOccurError(tag);
                } else {
                    showToast("服务器繁忙");
                    handleJsonException();
                }
            } else {
                if (mWhichRequest == REQUEST_FIRST_PAGE && getListSize() == 0) {
                    super.requestOccurError(tag);
                } else {
                    showToast("网络出错");
                    handleError(null);
                }
            }

        }

        @Override
        protected void handleSuccess(JSONArray jsonArray) throws JSONException {

            // handleParseJson relies on mWhichRequest, which was set before this request was sent.
            handleParseJson(jsonArray);
        }

    };


    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_artist_category;
    }

    @Override
    public void findViewsById(View contentView) {
        // Sets up the pull list and its inner ListView; no extra scroll listener is passed on.
        PullToRefreshListView pullToRefreshListView = configPullToRefreshListView(contentView);
        ListView listView = pullToRefreshListView.getRefreshableView();

        initListView(listView, null);
    }

    private OnItemClickListener itemClickListener;

    @Override
    public void onGridItemClicked(View v, int position, long itemId) {
        if (itemClickListener != null) {
            // position indexes artistList directly, so it must be an item index, not a row index.
            ArtistEntity temp = artistList.get(position);
            itemClickListener.onItemClicked(v, position, temp);
        }
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


}
