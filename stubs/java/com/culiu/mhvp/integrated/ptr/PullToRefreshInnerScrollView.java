// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.integrated.ptr): only what this app calls.
package com.culiu.mhvp.integrated.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.culiu.mhvp.core.InnerScrollView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;

public class PullToRefreshInnerScrollView extends PullToRefreshBase<InnerScrollView> {
    public PullToRefreshInnerScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InnerScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new InnerScrollView(context);
    }
}
