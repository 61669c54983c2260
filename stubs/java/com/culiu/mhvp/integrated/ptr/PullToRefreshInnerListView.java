// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.integrated.ptr): only what this app calls.
package com.culiu.mhvp.integrated.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;

public class PullToRefreshInnerListView extends PullToRefreshBase<InnerListView> {
    public PullToRefreshInnerListView(Context context) {
        this(context, null);
    }

    public PullToRefreshInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InnerListView createRefreshableView(Context context, AttributeSet attrs) {
        return new InnerListView(context);
    }
}
