/*
 * Binds artist rows that show avatar, name, category, location, view count and a follow button.
 * Each row also holds a horizontal strip of the artist's photos. The strip gets a fresh nested
 * ArtistListPhotoAdapter on every bind, with a "view more" footer when the artist has photos and
 * an empty view otherwise. Photo taps and footer taps go to one optional ArtistListPhotoListener.
 * Follow button taps are routed through the outer adapter's child click mechanism.
 */
package com.sellevan.leying.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.listener.ArtistListPhotoListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.URLUtils;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistListAdapter extends BaseQuickAdapter<Artist, BaseViewHolder> {

    /**
     * Read when a photo or footer is clicked, not when the row is bound, so setting it later still
     * takes effect for existing rows.
     */
    private ArtistListPhotoListener photoClickListener;

    public ArtistListAdapter() {
        super(R.layout.adapter_artist_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Artist item) {
        GlideApp.with(mContext)
                .load(URLUtils.scaleAvatar(item.avatar))
                .placeholder(R.drawable.default_avatar)
                .into((CircleImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.nicename)
                .setText(R.id.tv_category, item.getCategory())
                .setText(R.id.tv_location, item.location)
                .setText(R.id.tv_view_time, String.valueOf(item.viewTime));
        helper.getView(R.id.tv_location)
                .setVisibility(StringUtils.isEmpty(item.location) ? View.GONE : View.VISIBLE);
         helper.getAdapterPosition();
         ImageButton btn_follow=helper.getView(R.id.btn_follow);

        // The follow button's icon shows the unfollow selector when the artist is already
        // followed.
        btn_follow.setImageResource(item.isFollow ? R.drawable.selector_index_artist_unfollow : R.drawable.selector_index_artist_follow);
        // Each bind replaces the strip's layout manager and adapter, so no photo state carries
        // over from the row's previous artist.
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ArtistListPhotoAdapter adapter = new ArtistListPhotoAdapter(item.photos);
        if (item.hasPhoto()) {
            View footerView = LayoutInflater.from(mContext)
                    .inflate(R.layout.footer_artist_list_photo_adapter, (ViewGroup) rvList.getParent(), false);
            footerView.setOnClickListener(v -> Logger.d("应该去查看更多照片"));
            // -1 places the footer after any existing footers, and HORIZONTAL matches the strip's
            // orientation.
            adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
            // This listener replaces the one set above, so a footer tap calls onViewMore with this
            // row's artist.
            footerView.setOnClickListener(v -> {
                if (photoClickListener != null) {
                    photoClickListener.onViewMore(item);
                }
            });
        } else {
            // Without photos the nested adapter shows this empty view instead of a footer.
            View emptyView = LayoutInflater.from(mContext)
                    .inflate(R.layout.empty_artist_list_photo_adapter, (ViewGroup) rvList.getParent(), false);
            adapter.setEmptyView(emptyView);
        }
        adapter.setOnItemClickListener((adapter1, view, position) ->{
            if (photoClickListener != null) {
                // The position indexes item.photos directly; when photos is null the listener
                // receives a null model. The nested adapter's data list is passed as well.
                PhotoVideoModel photoVideoModel = item.photos != null ? item.photos.get(position) : null;
                photoClickListener.onPhotoClicked(item, photoVideoModel, adapter1.getData());
            }
        } );
        rvList.setAdapter(adapter);
        // Follow taps are handled by whatever child click listener the screen registers on this
        // adapter, using the btn_follow id.
        helper.addOnClickListener(R.id.btn_follow);


    }

    public void setPhotoClickListener(ArtistListPhotoListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }
}
