// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core): only what this app calls.
package com.culiu.mhvp.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView page holding one content view; the custom empty view stands in while there is
 * no content, and the auto-completion colour fills the space below the content.
 */
public class InnerScrollView extends ScrollView implements InnerScroller {
    private final LinearLayout holder;
    private OuterScroller outerScroller;
    private int index;
    private View content, emptyView;

    public InnerScrollView(Context context) {
        this(context, null);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new LinearLayout(context);
        holder.setOrientation(LinearLayout.VERTICAL);
        addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void register2Outer(OuterScroller outerScroller, int index) {
        this.outerScroller = outerScroller;
        this.index = index;
    }

    public void setContentView(View view) {
        content = view;
        refresh();
    }

    public void clearContent() {
        content = null;
        refresh();
    }

    public void setContentAutoCompletionColor(int color) {
        setBackgroundColor(color);
    }

    public void setCustomEmptyView(View view) {
        emptyView = view;
        refresh();
    }

    /** A height of 0 or less leaves the empty view its own height. */
    public void setCustomEmptyViewHeight(int width, int height) {
        if (emptyView != null) {
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(width, height > 0 ? height : LayoutParams.WRAP_CONTENT));
        }
    }

    private void refresh() {
        holder.removeAllViews();
        View shown = content != null ? content : emptyView;
        if (shown != null) {
            if (shown.getParent() != null) {
                ((android.view.ViewGroup) shown.getParent()).removeView(shown);
            }
            holder.addView(shown);
        }
    }
}
