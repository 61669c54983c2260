package com.sellevan.leying.widget.viewpagergridview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * GridViewPager 的数据: 全部条目按每页 行数 x 列数 分页, 子类为每页给出 GridView 的 Adapter 并处理点击
 */
public abstract class GridViewPagerDataAdapter<T> {

    List<T> dataList;
    int rowInOnePage;
    int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> dataList, int rowInOnePage, int columnInOnePage) {
        this.dataList = dataList;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    /**
     * @param currentList the items of this page only
     */
    public abstract BaseAdapter getGridViewAdapter(List<T> currentList, int pageIndex);

    /**
     * @param position the position inside the page
     */
    public abstract void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex);
}
