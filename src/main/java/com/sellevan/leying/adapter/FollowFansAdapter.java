/*
 * Binds artists in a follow or fans list. Each row shows the avatar, the nickname, a category
 * label built from category and subCategory, and a follow button whose icon reflects isFollow.
 */
package com.sellevan.leying.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowFansAdapter extends BaseQuickAdapter<Artist, BaseViewHolder> {

    public FollowFansAdapter() {
        super(R.layout.adapter_follow_fans, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Artist item) {
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideApp.with(mContext)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar);
        helper.setText(R.id.tv_name, item.nicename)
                .setText(R.id.tv_category, Artist.getCategory(item.category, item.subCategory));

        ImageButton btnFollow = helper.getView(R.id.btn_follow);
        // A followed artist gets the unfollow icon and an unfollowed one gets the follow icon.
        btnFollow.setImageResource(item.isFollow ?
                R.drawable.selector_index_artist_unfollow :
                R.drawable.selector_index_artist_follow);
        // Registers the button as a child click target, so taps go to the adapter's item-child
        // click listener rather than being handled here.
        helper.addOnClickListener(R.id.btn_follow);
    }
}
