/*
 * Binds recommended artists: an avatar, the nickname, a display category and a follow button whose
 * icon follows isFollow. The avatar URL is derived by URLUtils.qiniuScaleToMax with a 150 by 150
 * bound. Follow and close taps are both left to the owner through child click registration.
 */
package com.sellevan.leying.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.IndexArtist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.URLUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexArtistAdapter extends BaseQuickAdapter<IndexArtist, BaseViewHolder> {

    public IndexArtistAdapter() {
        super(R.layout.adapter_index_artist, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexArtist item) {
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideApp.with(mContext)
                .load(URLUtils.qiniuScaleToMax(item.avatar, 150, 150))
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar);
        helper.setText(R.id.tv_name, item.nicename)
                .setText(R.id.tv_category, item.getDisplayCategory());

        ImageButton btnFollow = helper.getView(R.id.btn_follow);
        // A followed artist shows the unfollow icon; an unfollowed one shows the follow icon.
        btnFollow.setImageResource(item.isFollow ?
                R.drawable.selector_index_artist_unfollow :
                R.drawable.selector_index_artist_follow);
        // Both buttons report through the adapter's item-child click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.btn_follow);
        helper.addOnClickListener(R.id.btn_close);
    }
}
