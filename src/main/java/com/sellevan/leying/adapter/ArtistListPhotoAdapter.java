/*
 * Binds each PhotoVideoModel of an artist's photo strip to an image and a video badge. Videos load
 * photoUrl unchanged, while photos go through URLUtils.scaleArtistListPhoto first.
 */
package com.sellevan.leying.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.URLUtils;

import java.util.List;

/**
 * 艺人列表中的照片 Adapter
 */

public class ArtistListPhotoAdapter extends BaseQuickAdapter<PhotoVideoModel, BaseViewHolder> {
    public ArtistListPhotoAdapter(List<PhotoVideoModel> data) {
        super(R.layout.adapter_artist_list_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoVideoModel item) {
        ImageView imageView = helper.getView(R.id.image);
        GlideApp.with(mContext).load(item.isVideo() ? item.photoUrl : URLUtils.scaleArtistListPhoto(item.photoUrl)).into(imageView);
        ImageView imageVideo = helper.getView(R.id.iv_video);
        // INVISIBLE rather than GONE keeps the badge's space for photos. It is set on every bind
        // because holders are recycled.
        imageVideo.setVisibility(item.isVideo() ? View.VISIBLE : View.INVISIBLE);
    }
}
