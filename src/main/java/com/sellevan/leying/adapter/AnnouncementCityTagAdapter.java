/*
 * Supplies TagFlowLayout with one TextView per string, showing the string as its text.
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

public class AnnouncementCityTagAdapter extends TagAdapter<String> {

    private Context mContext;
    private TagFlowLayout tagFlowLayout;

    public AnnouncementCityTagAdapter(Context context, TagFlowLayout tagFlowLayout, List<String> data) {
        super(data);
        this.mContext = context;
        this.tagFlowLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The flow layout is passed as parent so the inflated view gets matching layout params.
        // Passing false means the view is returned unattached for the caller to add.
        TextView tvTag = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_announcement_publish_category_tag, tagFlowLayout, false);
        tvTag.setText(s);
        return tvTag;
    }
}
