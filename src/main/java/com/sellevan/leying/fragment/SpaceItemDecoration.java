/*
 * Adds a vertical gap above each RecyclerView item except the first, so space appears only between
 * items.
 */
package com.sellevan.leying.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With a space of 16, adapter position 0 gets a top offset of 0 and positions 1, 2 and
        // onward get a top offset of 16.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = mSpace;
        }

    }
}
