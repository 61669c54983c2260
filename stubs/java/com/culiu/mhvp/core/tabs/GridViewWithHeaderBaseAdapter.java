// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core.tabs): only what this app calls.
package com.culiu.mhvp.core.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Lays the items out as a grid inside a ListView: each list row holds numColumns item views
 * (getItemView), and a click on one reports the item's index.
 */
public abstract class GridViewWithHeaderBaseAdapter extends BaseAdapter {
    private final Context context;
    private int numColumns = 1;
    private GridItemClickListener gridClickListener;

    public GridViewWithHeaderBaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        notifyDataSetChanged();
    }

    public void setOnGridClickListener(GridItemClickListener listener) {
        gridClickListener = listener;
    }

    @Override
    public int getCount() {
        return (getItemCount() + numColumns - 1) / numColumns;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView = convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == numColumns
                ? (LinearLayout) convertView : new LinearLayout(context);
        for (int column = 0; column < numColumns; column++) {
            int index = row * numColumns + column;
            LinearLayout cell = column < rowView.getChildCount() ? (LinearLayout) rowView.getChildAt(column) : null;
            if (cell == null) {
                cell = new LinearLayout(context);
                rowView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            cell.removeAllViews();
            if (index < getItemCount()) {
                View item = getItemView(index, old, cell);
                if (item.getLayoutParams() == null) {
                    item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                cell.addView(item);
                long id = getItemId(index);
                item.setOnClickListener(v -> {
                    if (gridClickListener != null) {
                        gridClickListener.onGridItemClicked(v, index, id);
                    }
                });
            }
        }
        return rowView;
    }

    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long id);
    }
}
