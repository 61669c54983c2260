/*
 * Binds AnnouncementEntity items into rows that show a cover image, title, readable date and
 * status text. Rows are recycled with a holder stored as the view's tag. The status text comes
 * from the entity's getStatusString, so how status values turn into text is decided by the entity
 * class.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.AnnouncementEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

public class MyAnnouncementAdapter extends LeyingBaseAdapter<AnnouncementEntity> {

    public MyAnnouncementAdapter(Context context, List<AnnouncementEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row is inflated with a LayoutInflater taken from mContext, and its four child views
        // are cached in the holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_announcement, null);
            viewHolder.ivCover = (ImageView) findView(convertView, R.id.iv_image);
            viewHolder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            viewHolder.tvDate = (TextView) findView(convertView, R.id.tv_date);
            viewHolder.tvStatus = (TextView) findView(convertView, R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its cached holder.
            viewHolder = ((ViewHolder) convertView.getTag());
        }
        AnnouncementEntity entity = (AnnouncementEntity) getItem(position);
        // The cover image is loaded into the iv_image view, with the default background as
        // placeholder.
        displayImageNotFit(viewHolder.ivCover, entity.coverImage, R.drawable.bg_default_image);
        viewHolder.tvTitle.setText(entity.title);
        // The announcement time is formatted as a readable date through DateUtil.
        viewHolder.tvDate.setText(DateUtil.getReadableDate(entity.time));
        // The entity itself turns its status into display text.
        viewHolder.tvStatus.setText(entity.getStatusString());
        return convertView;
    }

    private class ViewHolder {

        public ImageView ivCover;

        public TextView tvTitle;

        public TextView tvDate;

        public TextView tvStatus;
    }

}
