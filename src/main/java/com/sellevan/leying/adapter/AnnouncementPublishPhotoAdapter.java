/*
 * Backs the photo grid of an announcement being published, holding up to MAX_PHOTO real photos.
 * While there are fewer than that, a trailing add-button placeholder is kept. setData appends the
 * placeholder and removeItem restores it after a deletion. getRealData returns only the real
 * photos. In edit mode each real photo shows a delete icon whose clicks reach the child click
 * listener.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.module.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementPublishPhotoAdapter extends BaseQuickAdapter<AnnouncementPhoto, BaseViewHolder> {

    public static final int MAX_PHOTO = 4;
    /**
     * Fixed at construction. When false, the delete icon is neither changed nor wired.
     */
    private boolean isEdit = false;
    private Context mContext;

    public AnnouncementPublishPhotoAdapter(Context context,boolean isEdit) {
        super(R.layout.adapter_announcement_publish_photo);
        mContext = context;
        this.isEdit=isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementPhoto item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Scale type is set on both branches because a recycled view may carry the other row
        // type's setting.
        if (item.isAddButton) {
            ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivImage.setImageResource(R.drawable.ic_announcement_publish_add);
        } else {
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(mContext)
                    .load(item.url)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivImage);
        }
        if (isEdit) {
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            // The add button gets INVISIBLE rather than GONE, so its cell keeps the delete icon's
            // space and lines up with the others.
            ivDelete.setVisibility(item.isAddButton ? View.INVISIBLE : View.VISIBLE);
            helper.addOnClickListener(R.id.iv_delete);
        }
    }

    /**
     * Copies the current items into a new list, dropping every add-button placeholder.
     */
    public List<AnnouncementPhoto> getRealData() {
        List<AnnouncementPhoto> data = getData();
        List<AnnouncementPhoto> photos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isAddButton) {
                photos.add(data.get(i));
            }
        }
        return photos;
    }

    /**
     * Appends the placeholder into the caller's own list before handing it over. Null becomes an
     * empty list showing just the add button. Example: 3 photos become 4 items, with the last one
     * the add button. 4 photos stay 4 items with no add button.
     */
    public void setData(List<AnnouncementPhoto> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() < MAX_PHOTO) {
            data.add(new AnnouncementPhoto(true));
        }
        super.setNewData(data);
    }

    public void removeItem(int index) {
        // An index past the end is ignored.
        if (getData().size() > index) {
            remove(index);
            // The placeholder is re-added only when the list is empty or ends with a real photo.
            // Example: 4 photos and no button, remove index 1, then 3 photos are followed by a new
            // add button. If a button was already last, no second one is added.
            if (getData().size() == 0 ||
                !getData().get(getData().size() - 1).isAddButton) {
                addData(new AnnouncementPhoto(true));
            }
        }
    }
}
