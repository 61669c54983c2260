// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core): only what this app calls.
package com.culiu.mhvp.core;

/** A page's scrolling view, registered with the outer scroller at its page index. */
public interface InnerScroller {
    void register2Outer(OuterScroller outerScroller, int index);
}
