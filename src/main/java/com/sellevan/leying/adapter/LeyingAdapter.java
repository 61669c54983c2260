/*
 * Binds LeyingEntity items into list rows that show a cover image, title, readable limit date and
 * summary. It uses the holder pattern: views are looked up once per inflated row, stored as the
 * row's tag, and refilled with data on every call.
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

public class LeyingAdapter extends LeyingBaseAdapter<LeyingEntity> {

    /**
     * Set from the constructor argument, so the "finished" default is replaced as soon as the
     * adapter is built.
     */
    private String currentType = "finished";

    public LeyingAdapter(Context context, String type, List<LeyingEntity> list, IInvokeController controller) {
        super(context, list, controller);
        this.currentType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means the list has no row to recycle, so a row is inflated and its
        // child views are cached in a new holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_leying, null);
            holder = new ViewHolder();
            holder.ivCover = (ImageView) findView(convertView, R.id.iv_cover);
            holder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            holder.tvDate = (TextView) findView(convertView, R.id.tv_date);
            holder.tvIntro = (TextView) findView(convertView, R.id.tv_intro);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so there is no need to search
            // the view tree again.
            holder = (ViewHolder) convertView.getTag();
        }
        LeyingEntity entity = (LeyingEntity) getItem(position);
        displayImage(holder.ivCover, entity.imageUrl, R.drawable.bg_default_image);
        holder.tvTitle.setText(entity.title);
        // limitDate is passed to DateUtil to get the text shown for the date.
        holder.tvDate.setText(DateUtil.getReadableDate(entity.limitDate));
        holder.tvIntro.setText(entity.summary);
        return convertView;
    }

    /**
     * Caches the four child views of one row so that later binds can skip findView.
     */
    private static class ViewHolder {

        private ImageView ivCover;

        private TextView tvTitle;

        private TextView tvDate;

        private TextView tvIntro;

    }

}
