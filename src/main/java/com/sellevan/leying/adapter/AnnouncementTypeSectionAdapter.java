/*
 * Binds a flat list of category choices, each showing its name and a check mark visible only when
 * isSelected is set.
 */
package com.sellevan.leying.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.CategoryChoose;

import java.util.List;

public class AnnouncementTypeSectionAdapter extends BaseQuickAdapter<CategoryChoose, BaseViewHolder> {


    public AnnouncementTypeSectionAdapter(List<CategoryChoose> sectionList) {
        super(R.layout.adapter_announcement_city_section, sectionList);
    }

    public AnnouncementTypeSectionAdapter() {
        super(R.layout.adapter_announcement_city_section, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryChoose item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // The check mark is hidden first on every bind, so a recycled row never keeps the previous
        // item's mark.
        helper.getView(R.id.iv_gou).setVisibility(View.INVISIBLE);
        if(item.isSelected){
            helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
        }
    }

}
