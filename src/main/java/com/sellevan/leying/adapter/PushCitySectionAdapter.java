/*
 * Reuses the parent section adapter's binding and adds a check mark that appears only for entries
 * whose item.t.isSelected is true.
 */
package com.sellevan.leying.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.CitySection;

public class PushCitySectionAdapter extends AnnouncementCitySectionAdapter {

    @Override
    protected void convert(BaseViewHolder helper, CitySection item) {
        super.convert(helper, item);
        // Hiding the mark first resets recycled rows, so a check mark left by an earlier selected
        // entry does not linger.
        helper.getView(R.id.iv_gou).setVisibility(View.INVISIBLE);
        if (item.t.isSelected) {
            helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
        }
    }
}
