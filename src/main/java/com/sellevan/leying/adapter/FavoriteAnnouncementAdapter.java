/*
 * Renders favourited AnnouncementEntity items as rows of cover image, title, category and a line
 * with the date and city. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.AnnouncementEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

/**
 * 演出收藏
 */
public class FavoriteAnnouncementAdapter extends LeyingBaseAdapter<AnnouncementEntity> {

    public FavoriteAnnouncementAdapter(Context mContext, List<AnnouncementEntity> all_list, IInvokeController controller) {
        super(mContext, all_list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_favorite_announcement, null);

            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageView) findView(convertView, R.id.iv_image);
            viewHolder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            viewHolder.tvSummary = (TextView) findView(convertView, R.id.tv_summary);
            viewHolder.tvTime = (TextView) findView(convertView, R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, so a recycled row carries nothing from the item it
        // showed before.
        AnnouncementEntity entity = getItem(position);
        displayImageNotFit(viewHolder.ivImage, entity.coverImage, R.drawable.bg_default_image);
        viewHolder.tvTitle.setText(entity.title);
        // The summary line shows the entity's category.
        viewHolder.tvSummary.setText(entity.category);
        // Only the date of startTime is shown, formatted by DateUtil.getReadableDate. It is
        // followed by three spaces and the city, all in one TextView.
        viewHolder.tvTime.setText(DateUtil.getReadableDate(entity.startTime) + "   " + entity.city);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView ivImage; // 演出图片
        private TextView tvTitle; // 演出标题
        private TextView tvSummary; // 演出行业信息
        private TextView tvTime; // 演出时间
    }
}
