/*
 * Splits the data adapter's list into pages of rows x columns items and builds one GridView per
 * page up front. It shows them in a ViewPager through a PagerAdapter that adds and removes those
 * same views. The grids are kept in pages so that notifyAllDataChanged can refresh each page's
 * adapter.
 */
package com.sellevan.leying.widget.viewpagergridview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的网格: 每页一个 GridView, 左右滑动翻页 (聊天中的礼物面板)
 */
public class GridViewPager extends ViewPager {

    private final List<GridView> pages = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setGridViewPagerDataAdapter(GridViewPagerDataAdapter dataAdapter) {
        // Clearing first drops the grids of any earlier adapter, so pages holds only this data's
        // pages.
        pages.clear();
        int pageSize = dataAdapter.rowInOnePage * dataAdapter.columnInOnePage;
        List data = dataAdapter.dataList;
        // For example, 2 rows x 4 columns with 10 items give pages of 8 and 2 items, starting at 0
        // and 8; an empty list gives no pages.
        for (int start = 0, page = 0; start < data.size(); start += pageSize, page++) {
            // Copied into a final local on each pass so that each grid's click listener reports
            // its own page.
            final int pageIndex = page;
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(dataAdapter.columnInOnePage);
            gridView.setAdapter(dataAdapter.getGridViewAdapter(
                    data.subList(start, Math.min(start + pageSize, data.size())), pageIndex));
            gridView.setOnItemClickListener((parent, view, position, id) ->
                    dataAdapter.onItemClick(parent, view, position, id, pageIndex));
            pages.add(gridView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    /**
     * Redraws every page, e.g. after the selected item changed.
     */
    public void notifyAllDataChanged() {
        for (GridView gridView : pages) {
            ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
    }
}
