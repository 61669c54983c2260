// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core): only what this app calls.
package com.culiu.mhvp.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView page: the custom empty view is shown as the last row while the adapter has no
 * items, and the auto-completion colour fills the space below the rows.
 */
public class InnerListView extends ListView implements InnerScroller {
    private OuterScroller outerScroller;
    private int index;
    private View emptyView;
    private boolean emptyShown;

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void register2Outer(OuterScroller outerScroller, int index) {
        this.outerScroller = outerScroller;
        this.index = index;
    }

    public void setContentAutoCompletionColor(int color) {
        setBackgroundColor(color);
    }

    public void setCustomEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    /** A height of 0 or less leaves the empty view its own height. */
    public void setCustomEmptyViewHeight(int width, int height) {
        if (emptyView != null) {
            emptyView.setLayoutParams(new AbsListView.LayoutParams(width, height > 0 ? height : LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }
            });
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        ListAdapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getCount() == getHeaderViewsCount() + getFooterViewsCount();
        if (emptyView == null || empty == emptyShown) {
            return;
        }
        if (empty) {
            addFooterView(emptyView, null, false);
        } else {
            removeFooterView(emptyView);
        }
        emptyShown = empty;
    }
}
