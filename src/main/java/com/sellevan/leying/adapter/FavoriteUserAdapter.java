/*
 * Renders followed users as rows with round avatar, verification badge, nickname, gender icon,
 * follow date and category text. Rows are recycled through a ViewHolder in the view tag. Each call
 * therefore sets every view, including the badge and gender visibility, so no state carries over
 * from the previous user.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.view.CircleImageView;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.FollowUserEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

/**
 * 用户收藏
 */
public class FavoriteUserAdapter extends LeyingBaseAdapter<FollowUserEntity> {

    public FavoriteUserAdapter(Context mContext, List<FollowUserEntity> all_list, IInvokeController controller) {
        super(mContext, all_list, controller);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_favorite_user, null);

            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = (CircleImageView) findView(convertView, R.id.iv_avatar);
            viewHolder.ivAuthentication = (ImageView) findView(convertView, R.id.iv_authentication);
            viewHolder.tvNicename = (TextView) findView(convertView, R.id.tv_nicename);
            viewHolder.ivGender = (ImageView) findView(convertView, R.id.iv_gender);
            viewHolder.tvTime = (TextView) findView(convertView, R.id.tv_time);
            viewHolder.tvCategory = (TextView) findView(convertView, R.id.tv_category);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FollowUserEntity entity = getItem(position);
        // The avatar uses displayImage rather than the NotFit variant used elsewhere in these
        // adapters, with ic_user_person as the placeholder.
        displayImage(viewHolder.ivAvatar, entity.avatar, R.mipmap.ic_user_person);
        viewHolder.tvNicename.setText(entity.nicename);
        viewHolder.tvTime.setText(DateUtil.getReadableDate(entity.addTime));
        // The category text comes from the entity's getCategoryReadable.
        viewHolder.tvCategory.setText(entity.getCategoryReadable());

        // INVISIBLE hides the badge but keeps its space in the layout, so the row's other views
        // stay in place whether or not the user is verified.
        if (entity.authentication) {
            viewHolder.ivAuthentication.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAuthentication.setVisibility(View.INVISIBLE);
        }

        // Gender 1 shows the male icon and 2 the female icon; any other value, such as 0, hides
        // the icon. Each branch sets visibility explicitly because a recycled row may have had the
        // icon hidden.
        if (entity.gender == 1) {
            viewHolder.ivGender.setVisibility(View.VISIBLE);
            viewHolder.ivGender.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_gender_male_white_inside));
        } else if (entity.gender == 2) {
            viewHolder.ivGender.setVisibility(View.VISIBLE);
            viewHolder.ivGender.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_gender_female_white_inside));
        } else {
            viewHolder.ivGender.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private CircleImageView ivAvatar; // 头像
        private ImageView ivAuthentication; // 认证
        private TextView tvNicename; // 昵称
        private ImageView ivGender; // 性别
        private TextView tvTime; // 关注时间
        private TextView tvCategory; // 个人信息
    }
}
