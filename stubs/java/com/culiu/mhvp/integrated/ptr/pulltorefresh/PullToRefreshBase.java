// Stand-in for MagicHeaderViewPager's PullToRefresh (com.culiu.mhvp.integrated.ptr.pulltorefresh): only what this app calls.
package com.culiu.mhvp.integrated.ptr.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/** Holds the refreshable view; pulling it down at its top starts a refresh (onPullDownToRefresh). */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {
    private final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        // Only onPullDownToRefresh is ever called here. onPullUpToRefresh never runs, because this
        // stub has no pull from the end, while the library calls it on a pull up from the end when
        // that mode is enabled.
        super.setOnRefreshListener(listener == null ? null : () -> listener.onPullDownToRefresh(this));
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
