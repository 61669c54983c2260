/*
 * Shows the photos of a PhotoVideoEntity list, one image per row, loaded from each entity's
 * photoUrl. Views are recycled through a holder that caches the single ImageView.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.PhotoVideoEntity;

import java.util.List;

public class LeyingDetailPhotoAdapter extends LeyingBaseAdapter<PhotoVideoEntity> {

	public LeyingDetailPhotoAdapter(Context context, List<PhotoVideoEntity> list, IInvokeController controller) {
		super(context, list, controller);
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PhotoVideoEntity entity = (PhotoVideoEntity) getItem(position);
		ViewHolder holder = null;
		// A row is inflated only when none is recycled; its ImageView is stored in the holder tag
		// for later binds.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_announcement_detail_photo, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) findView(convertView, R.id.iv_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// bg_default_image is passed as the placeholder while photoUrl is loaded.
		displayImageNotFit(holder.imageView, entity.photoUrl, R.drawable.bg_default_image);
		return convertView;
	}

	private static class ViewHolder {

		private ImageView imageView;

	}

}
