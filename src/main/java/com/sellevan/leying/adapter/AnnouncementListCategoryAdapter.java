/*
 * Supplies TagFlowLayout with one category label per string, inflated from the same tag layout the
 * publish screen uses.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AnnouncementListCategoryAdapter extends TagAdapter<String> {

    private Context mContext;
    private TagFlowLayout tagFlowLayout;

    public AnnouncementListCategoryAdapter(Context context, TagFlowLayout tagFlowLayout, List<String> data) {
        super(data);
        this.tagFlowLayout = tagFlowLayout;
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The flow layout supplies layout params while attach is false, so the returned view is
        // left for the caller to add.
        TextView tvTag = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_announcement_publish_category_tag, tagFlowLayout, false);
        tvTag.setText(s);
        return tvTag;
    }
}
