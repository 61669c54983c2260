// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core): only what this app calls.
package com.culiu.mhvp.core;

/** A page (fragment) that holds an inner scroller. */
public interface InnerScrollerContainer {
    InnerScroller getInnerScroller();

    void setOuterScroller(OuterScroller outerScroller, int myPosition);
}
