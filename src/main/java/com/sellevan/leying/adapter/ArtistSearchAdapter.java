/*
 * Specialises ArtistCategoryAdapter for search results by overriding getItemView with a layout of
 * photo, nickname and view count. The inherited columnWidth sets each photo's height, and the
 * screen density sets its margins.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.ArtistEntity;

/**
 * 搜索艺人
 */
public class ArtistSearchAdapter extends ArtistCategoryAdapter {

    public ArtistSearchAdapter(Context context) {
        super(context);
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to SearchViewHolder, so they must have been created by this
        // method.
        SearchViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_artist_search_photo, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvView = (TextView) convertView.findViewById(R.id.tv_view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        ArtistEntity entity = getItem(position);
        // The photo spans the row width and is columnWidth pixels tall. New layout params are
        // built on each call, so a changed columnWidth also reaches recycled rows.
        RelativeLayout.LayoutParams pram = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, columnWidth
        );

        // Converts 3 dp to pixels and truncates: at a density of 2.0 each margin is 6 px, and at
        // 1.5 it is 4 px (4.5 truncated).
        int imageMargin = (int) (3 * YingHongApplication.screenDensity);
        pram.topMargin = imageMargin;
        pram.bottomMargin = imageMargin;
        pram.leftMargin = imageMargin;
        pram.rightMargin = imageMargin;
        viewHolder.imageView.setLayoutParams(pram);

        displayImageNotFit(viewHolder.imageView, entity.avatar, R.drawable.bg_default_image);
        viewHolder.tvName.setText(entity.nicename);
        viewHolder.tvView.setText(String.valueOf(entity.viewTime));
        return convertView;
    }

    private class SearchViewHolder {
        public ImageView imageView;
        public TextView tvName;
        public TextView tvView;
    }
}
