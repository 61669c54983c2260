/*
 * Paged list screen built on a swipe-to-refresh RecyclerView, a subclass-supplied BaseQuickAdapter
 * and a list presenter. Refresh requests page 1 and replaces the data, while load-more requests
 * the next page and appends it. Each disables the other while it runs. The presenter answers
 * through loadDataFinished or loadDataError, which re-enable both and judge from the page size
 * whether more pages exist. They show an empty or error view when the list holds nothing, and
 * isRefresh, set by the latest request, tells them which mode to finish.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.BaseListContract;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.presenter.BaseListPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.sellevan.leying.views.CustomLoadMoreView;

import java.util.List;

public abstract class BaseListFragment<D, VH extends BaseViewHolder, T extends BaseListPresenter>
        extends MVPBaseFragment<T>
        implements BaseListContract.View<D>, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BaseQuickAdapter<D, VH> adapter;

    /**
     * Texts shown in the error and empty views; subclasses change them through setErrorMessage and
     * setEmptyMessage.
     */
    private String errorMessage = "加载出错";
    private String emptyMessage = "暂无";
    /**
     * Written when a request starts and read only by the two result callbacks.
     */
    private boolean isRefresh = true;		// refresh or load-more
    /**
     * Subclasses clear it before initEventAndData runs to skip the automatic first refresh.
     */
    protected boolean autoLoadData = true;  // 自动加载数据
    /**
     * Layout inflated for the empty state; its empty_status_hint view receives emptyMessage.
     */
    private int emptyViews = R.layout.view_empty_artist;

    protected abstract BaseQuickAdapter<D, VH> getAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_recycler;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        int c = getResources().getColor(R.color.colorPrimary);
        swipeRefreshLayout.setColorSchemeColors(c);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        initAdapter();
    }

    private void initAdapter() {
        // getAdapter is called once; every later adapter access uses this cached instance.
        adapter = getAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        // The header is added before the adapter is attached, and setHeaderAndEmpty(true) keeps it
        // visible while an empty view is shown.
        addHeader();
        recyclerView.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        // Hook for subclasses, called after the adapter is attached.
        onRecyclerViewCreated();
    }

    protected void onRecyclerViewCreated() {
        // do nothing
    }

    protected void setOnLongItemClickListener(BaseQuickAdapter.OnItemLongClickListener listener) {
        adapter.setOnItemLongClickListener(listener);
    }

    protected void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    protected View getHeader() { return null; }

    protected void addHeader() {
        View header = getHeader();
        if (header != null) {
            adapter.addHeaderView(header);
        }
    }

    @Override
    protected void initEventAndData() {
        if (autoLoadData && swipeRefreshLayout != null) {
            // The spinner is shown by hand because calling onRefresh directly does not start the
            // swipe animation.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        adapter.setEnableLoadMore(false);		// disable load more while refreshing
        // Refresh always starts again from page 1 with the subclass filter.
        requestData(getFilter(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        swipeRefreshLayout.setEnabled(false);	// disable refresh while loading more
        requestData(getFilter(), getNextPage());
    }

    protected void requestData(HttpParams filter, int pageNum) {
        // A null filter gets a fresh params object; a non-null one is written into directly, so
        // pageSize and pageNo overwrite any earlier values it holds.
        if (filter == null) {
            filter = new HttpParams();
        }
        // Paging values are sent as strings; with the defaults, a third page is pageSize "10" and
        // pageNo "3".
        filter.put("pageSize", String.valueOf(getPageSize()));
        filter.put("pageNo", String.valueOf(pageNum));
        mPresenter.requestData(filter);
    }

    @Override
    public void loadDataFinished(List<D> datas) {
        // Both controls are re-enabled whichever mode finished, undoing the lock set when the
        // request began.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        if (isRefresh) {
            adapter.setNewData(datas);
        } else {
            adapter.addData(datas);
        }
        // A full page means more may follow. With the default size 10, a reply of 10 items keeps
        // load-more armed, while 7, 0 or null ends it.
        if (datas != null && datas.size() == getPageSize()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // The empty view is rebuilt each time a result leaves the list empty, so a changed
        // emptyMessage shows on the next result.
        if (getDataSize() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(emptyViews, (ViewGroup) recyclerView.getParent(), false);
            TextView tvHint = (TextView) emptyView.findViewById(R.id.empty_status_hint);
            if (!StringUtils.isEmpty(emptyMessage)) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(emptyMessage);
            } else {
                tvHint.setVisibility(View.INVISIBLE);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    public void removeItem(int position) {
        // Positions at or past the end of the data are ignored.
        if (adapter.getData().size() > position) {
            adapter.remove(position);
        }
    }

    protected void setEmptyViews(@LayoutRes int emptyViewRes) {
        this.emptyViews = emptyViewRes;
    }

    @Override
    public void loadDataError(String emessage) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        this.errorMessage = emessage;
        if (isRefresh) {
            // A failed refresh leaves load-more off, while a failed page load re-arms it and marks
            // the footer as failed.
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreFail();
        }
        // The error view replaces the list only when nothing is loaded; items already shown stay
        // visible.
        if (getDataSize() == 0) {
            View errorView = LayoutInflater.from(mContext).inflate(R.layout.view_error_recycler, (ViewGroup) recyclerView.getParent(), false);
            TextView tvHint = (TextView) errorView.findViewById(R.id.tv_status_hint);
            if (!StringUtils.isEmpty(errorMessage)) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(errorMessage);
            } else {
                tvHint.setVisibility(View.INVISIBLE);
            }
            adapter.setEmptyView(errorView);
        }
    }

    protected int getPageSize() {
        return 10;
    }

    protected int getNextPage() {
        int dataSize = getDataSize();
        if (dataSize == 0) {
            return 1;
        }
        int pageSize = getPageSize();
        // Derives the page from the item count: 10 items with page size 10 give (11/10)+1 = 2, and
        // 20 items give (21/10)+1 = 3.
        return ((dataSize + 1) / pageSize) + 1;
    }

    protected List<D> getData() {
        return adapter.getData();
    }

    protected D getData(int position) {
        List<D> data = getData();
        // Returns null for positions past the end instead of throwing.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    protected int getDataSize() {
        return getData().size();
    }

    protected BaseQuickAdapter getCurrentAdapter() {
        return adapter;
    }

    protected void setEmptyMessage(String message) {
        emptyMessage = message;
    }

    protected void clearAdapter() {
        // Empties the adapter's data through setNewData.
        adapter.setNewData(null);
    }

    protected HttpParams getFilter() { return null; }

    protected void setErrorMessage(String message) {
        errorMessage = message;
    }

    protected void setAlwaysShowHeader(boolean showVisible) {
        // The same flag initAdapter sets to true; false hides the header while the empty view
        // shows.
        adapter.setHeaderAndEmpty(showVisible);
    }
}
