// Stand-in for MagicHeaderViewPager (com.culiu.mhvp.core): only what this app calls.
package com.culiu.mhvp.core;

/** The pager whose shared header scrolls with its pages' inner scrollers. */
public interface OuterScroller {
}
