/*
 * Binds LeyingOrderEntity items into order rows that show a cover, status, title and readable
 * order time. Child views are found once per inflated row and kept in a holder tag. On each call
 * they are refilled from the entity at the given position.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.LeyingOrderEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

public class LeyingOrderAdapter extends LeyingBaseAdapter<LeyingOrderEntity> {

    public LeyingOrderAdapter(Context context, List<LeyingOrderEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // No recycled row is available, so one is inflated and its four views are cached in a new
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_leying_order, null);
            holder = new ViewHolder();
            holder.ivCover = (ImageView) findView(convertView, R.id.iv_cover);
            holder.tvStatus = (TextView) findView(convertView, R.id.tv_status);
            holder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            holder.tvTime = (TextView) findView(convertView, R.id.tv_time);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder back from the tag, so no view lookup is needed.
            holder = (ViewHolder) convertView.getTag();
        }
        LeyingOrderEntity entity = (LeyingOrderEntity) getItem(position);
        displayImageNotFit(holder.ivCover, entity.coverImageUrl, R.drawable.bg_default_image);
        // The status value is prefixed with "状态: ", so a status of "paid" displays as "状态: paid".
        holder.tvStatus.setText("状态: " + entity.status);
        // The order time is turned into readable text by DateUtil.getReadableTime.
        holder.tvTime.setText(DateUtil.getReadableTime(entity.time));
        holder.tvTitle.setText(entity.buyTitle);
        return convertView;
    }

    private static class ViewHolder {

        private ImageView ivCover;

        private TextView tvTitle;

        private TextView tvStatus;

        private TextView tvTime;

    }

}
