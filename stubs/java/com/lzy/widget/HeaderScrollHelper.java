// Stand-in for HeaderViewPager (com.lzy.widget): only what this app calls.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    /** A page of a HeaderViewPager: the view that scrolls once the header is gone. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
