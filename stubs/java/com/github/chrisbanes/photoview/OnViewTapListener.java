// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): only what this app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/** A tap anywhere on the view (x, y in view pixels). */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
