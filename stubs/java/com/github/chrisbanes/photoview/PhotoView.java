// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): only what this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * An ImageView that zooms and pans with gestures; the gesture work is handed on to PhotoView 1.x's
 * PhotoViewAttacher (uk.co.senab.photoview).
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach();
    }

    private void attach() {
        attacher = new PhotoViewAttacher(this);
        setOnViewTapListener(viewTapListener);
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        viewTapListener = listener;
        if (attacher != null) attacher.setOnViewTapListener(listener == null ? null : listener::onViewTap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) attacher.update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attacher == null) attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        attacher.cleanup();
        attacher = null;
        super.onDetachedFromWindow();
    }
}
