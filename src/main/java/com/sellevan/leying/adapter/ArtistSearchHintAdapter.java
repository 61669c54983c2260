/*
 * Binds search hints to a round avatar, a name and a category line. The avatar URL is loaded as
 * given, with the default avatar as placeholder. The category text comes from the static
 * Artist.getCategory, using the hint's category and subCategory.
 */
package com.sellevan.leying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ArtistSearchHint;
import com.sellevan.leying.module.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistSearchHintAdapter extends BaseQuickAdapter<ArtistSearchHint, BaseViewHolder> {
    public ArtistSearchHintAdapter() {
        super(R.layout.adapter_artist_search_hint, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtistSearchHint item) {
        // load avatar
        GlideApp.with(mContext)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.nicename)
                .setText(R.id.tv_category, Artist.getCategory(item.category, item.subCategory));
    }
}
