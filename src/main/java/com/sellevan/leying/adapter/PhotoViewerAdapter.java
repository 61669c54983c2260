/*
 * Pages through a list of image URLs, each page a full-size zoomable PhotoView filled by Glide.
 * The optional tap listener is read when a page is built, so it reaches only pages created after
 * setOnViewTapListener is called.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoViewerAdapter extends PagerAdapter{

    /**
     * Held by reference, so getCount and instantiateItem read the caller's list directly.
     */
    private List<String> photos;
    private Context mContext;
    private OnViewTapListener listener;

    public PhotoViewerAdapter(Context context, List<String> photos) {
        this.mContext = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The page is attached at match-parent size before loading. The view itself is returned as
        // the page key that isViewFromObject compares.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(mContext).load(photos.get(position)).into(photoView);
        if (listener != null) {
            photoView.setOnViewTapListener(listener);
        }
        return photoView;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
