/*
 * Supplies one row per PhotoVideoEntity for a scrolling photo display; each row holds a single
 * image loaded from the entity's photoUrl.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.PhotoVideoEntity;

import java.util.List;

/**
 * 演出详情图片滚动
 */
public class AnnouncementDetailPhotoAdapter extends LeyingBaseAdapter<PhotoVideoEntity> {

    public AnnouncementDetailPhotoAdapter(Context mContext, List<PhotoVideoEntity> all_list, IInvokeController invokeController) {
        super(mContext, all_list, invokeController);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, and its ImageView cached in a ViewHolder tag, only when no
        // recycled view is offered; otherwise the cached holder is reused without another lookup.
        ViewHolder holder = null;

        PhotoVideoEntity entity = getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_announcement_detail_photo, null);

            holder.imageView = (ImageView) findView(convertView, R.id.iv_photo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is set on every call, whether or not the row is recycled, so a reused row
        // never keeps the previous item's photo. bg_default_image is passed as the placeholder.
        displayImageNotFit(holder.imageView, entity.photoUrl, R.drawable.bg_default_image);
        return convertView;
    }


    private static class ViewHolder {
        private ImageView imageView; // photo
    }
}
