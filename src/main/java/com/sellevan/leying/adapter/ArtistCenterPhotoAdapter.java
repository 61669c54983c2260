/*
 * Binds an artist's media grid in which each cell loads an image and shows a play badge only for
 * video items.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.URLUtils;

public class ArtistCenterPhotoAdapter extends BaseQuickAdapter<PhotoVideoModel, BaseViewHolder> {

    private Context mContext;

    public ArtistCenterPhotoAdapter(Context mContext) {
        super(R.layout.adapter_artist_center_photo, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoVideoModel item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Videos load photoUrl unchanged, while photos load the URL passed through
        // URLUtils.scaleArtistListPhoto.
        GlideApp.with(mContext)
                .load(item.isVideo() ? item.photoUrl : URLUtils.scaleArtistListPhoto(item.photoUrl))
                .placeholder(R.drawable.default_avatar).into(ivImage);

        ImageView ivVideo = helper.getView(R.id.iv_video);
        // INVISIBLE keeps the badge's space, so photo and video cells share one layout.
        ivVideo.setVisibility(item.isVideo() ? View.VISIBLE : View.INVISIBLE);
    }
}
