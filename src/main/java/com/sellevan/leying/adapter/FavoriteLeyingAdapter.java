/*
 * Renders favourited LeyingEntity items as rows of image, title, summary and date, recycling rows
 * through a ViewHolder kept in each view's tag.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.LeyingEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

/**
 * 乐影 收藏
 */
public class FavoriteLeyingAdapter extends LeyingBaseAdapter<LeyingEntity> {

    public FavoriteLeyingAdapter(Context mContext, List<LeyingEntity> all_list, IInvokeController controller) {
        super(mContext, all_list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // The layout is inflated and its four views looked up only when no recycled view is
        // offered; later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_favorite_leying, null);

            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageView) findView(convertView, R.id.iv_image);
            viewHolder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            viewHolder.tvSummary = (TextView) findView(convertView, R.id.tv_summary);
            viewHolder.tvTime = (TextView) findView(convertView, R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike the announcement favourites, the image comes from imageUrl and the date from
        // addTime. All four views are rewritten here, so recycled rows show only this item.
        LeyingEntity entity = getItem(position);
        displayImageNotFit(viewHolder.ivImage, entity.imageUrl, R.drawable.bg_default_image);
        viewHolder.tvTitle.setText(entity.title);
        viewHolder.tvSummary.setText(entity.summary);
        // Only the date is shown, formatted by DateUtil.getReadableDate.
        viewHolder.tvTime.setText(DateUtil.getReadableDate(entity.addTime));
        return convertView;
    }

    private static class ViewHolder {
        private ImageView ivImage; // 乐影图片
        private TextView tvTitle; // 乐影标题
        private TextView tvSummary; // 乐影摘要
        private TextView tvTime; // 乐影时间
    }
}
