/*
 * Renders each AnnouncementEntity as a list row with cover image, title, reward, start time, city,
 * applicant count and view count. Rows are recycled through a ViewHolder stored as the view's tag.
 * Every field is rewritten on each call, so a reused row shows only the current item.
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
 * 演出列表
 */
public class AnnouncementListAdapter extends LeyingBaseAdapter<AnnouncementEntity> {

    public AnnouncementListAdapter(Context mContext, List<AnnouncementEntity> all_list, IInvokeController controller) {
        super(mContext, all_list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_announcement_list, null);

            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageView) findView(convertView, R.id.iv_image);
            viewHolder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            viewHolder.tvReward = (TextView) findView(convertView, R.id.tv_reward);
            viewHolder.tvTime = (TextView) findView(convertView, R.id.tv_start_time);
            viewHolder.tvLocation = (TextView) findView(convertView, R.id.tv_location);
            viewHolder.tvPeople = (TextView) findView(convertView, R.id.tv_people);
            viewHolder.tvClick = (TextView) findView(convertView, R.id.tv_click);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AnnouncementEntity entity = getItem(position);
        viewHolder.tvTitle.setText(entity.title);
        // The reward is cast to int, which drops any fraction: a reward of 150.8 shows as 150,
        // followed by 元/ and the rewardUnit text.
        viewHolder.tvReward.setText((int) entity.reward + " 元/" + entity.rewardUnit);
        // startTime is formatted by DateUtil.getReadableTime, while the applicant count text comes
        // from the entity's own getReadablePeople.
        viewHolder.tvTime.setText(DateUtil.getReadableTime(entity.startTime));
        viewHolder.tvLocation.setText(entity.city);
        viewHolder.tvPeople.setText(entity.getReadablePeople());
        // Converted with String.valueOf because TextView.setText given an int looks it up as a
        // string resource id instead of showing the number.
        viewHolder.tvClick.setText(String.valueOf(entity.viewTimes));

        displayImageNotFit(viewHolder.ivImage, entity.coverImage, R.drawable.bg_default_image);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView ivImage; // 演出封面
        private TextView tvTitle;  // 标题
        private TextView tvReward; // 演出收入
        private TextView tvTime; // 演出时间
        private TextView tvLocation; // 演出地点
        private TextView tvPeople; // 报名人数
        private TextView tvClick; // 点击
    }
}
