/*
 * Feeds a list of artists to a grid base class that supports headers and lays cells out in COLUMNS
 * columns. The constructor fixes the column width once from the screen width. Each cell's photo
 * takes that width as its height, and the photo is loaded through BitmapModule with
 * bg_default_image as the default drawable. The adapter keeps a reference to the caller's list
 * rather than a copy, so the caller must call setData or notifyDataSetChanged after changing it.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.culiu.mhvp.core.tabs.GridViewWithHeaderBaseAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.ArtistEntity;
import com.tornerio.frame.module.BitmapModule;

import java.util.List;

/**
 * Artists as a grid of square photos, three to a list row; clicks report the artist's index.
 */
public class ArtistCategoryAdapter extends GridViewWithHeaderBaseAdapter {

    /**
     * Used both for the grid column count and to divide the screen width, so changing it changes
     * the number of columns and the photo size together.
     */
    private static final int COLUMNS = 3;

    protected Context mContext;
    /**
     * Width of one column in pixels, also used as the photo height.
     */
    protected int columnWidth;
    private List<ArtistEntity> list;

    public ArtistCategoryAdapter(Context context) {
        super(context);
        mContext = context;
        // Integer division of the full screen width. On a 1080-pixel screen each column is 1080 /
        // 3 = 360 pixels. No grid padding or spacing is subtracted.
        columnWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setNumColumns(COLUMNS);
    }

    /**
     * Keeps the list itself, so notifyDataSetChanged shows later changes to it.
     */
    public void setData(List<ArtistEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero items until setData has been called.
        return list == null ? 0 : list.size();
    }

    @Override
    public ArtistEntity getItem(int position) {
        // Has no bounds check, so position must be below getItemCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own size attributes, which is
            // why the photo size is set in code below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_artist_detail_photo, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        // Set on every bind, so a recycled view also gets the current columnWidth as its height.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, columnWidth));
        displayImageNotFit(imageView, getItem(position).avatar, R.drawable.bg_default_image);
        return convertView;
    }

    protected void displayImageNotFit(ImageView imageView, String imageUrl, int defaultDrawableId) {
        BitmapModule.displayImageNotFit(mContext.getApplicationContext(), imageView, imageUrl, defaultDrawableId);
    }
}
