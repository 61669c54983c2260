/*
 * ListView adapter over LeyingBaseAdapter for blocked artists. Each row reuses convertView when
 * one is offered, loads the avatar through displayImage with ic_user_person as the default, and
 * sets the nickname text.
 */
package com.sellevan.leying.adapter.legacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.LeyingBaseAdapter;
import com.sellevan.leying.entity.ArtistEntity;
import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.view.CircleImageView;

import java.util.List;

/**
 * Older blacklist rows (ListView): avatar and nickname of each blocked artist.
 */
public class BlackListAdapter extends LeyingBaseAdapter<ArtistEntity> {

    public BlackListAdapter(Context context, List<ArtistEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row layout's root size attributes are not applied.
            convertView = mInflater.inflate(R.layout.item_black_list, null);
        }
        // No view holder is kept, so findView runs again on every bind.
        ArtistEntity entity = getItem(position);
        displayImage((CircleImageView) findView(convertView, R.id.iv_avatar), entity.avatar, R.mipmap.ic_user_person);
        ((TextView) findView(convertView, R.id.tv_nicename)).setText(entity.nicename);
        return convertView;
    }
}
