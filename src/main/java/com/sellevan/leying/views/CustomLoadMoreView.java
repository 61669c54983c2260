package com.sellevan.leying.views;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sellevan.leying.R;

/**
 * 列表底部的加载更多: 加载中 / 加载失败 (点击重试) / 没有更多了
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
