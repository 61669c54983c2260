/*
 * Binds a sectioned city list in which header rows show a letter and item rows show a City's name.
 * Each name view's selected state comes from the City's isSelected flag. setSelectedCity rewrites
 * that flag on every item row, then redraws the whole list.
 */
package com.sellevan.leying.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.City;
import com.sellevan.leying.model.CitySection;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AnnouncementCitySectionAdapter extends BaseSectionQuickAdapter<CitySection, BaseViewHolder> {


    public AnnouncementCitySectionAdapter(List<CitySection> sectionList) {
        super(R.layout.adapter_announcement_city_section, R.layout.header_city_letter, sectionList);
    }

    public AnnouncementCitySectionAdapter() {
        super(R.layout.adapter_announcement_city_section, R.layout.header_city_letter, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CitySection item) {
        helper.setText(R.id.tv_letter, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySection item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // The selected state is reapplied on every bind because holders are recycled between rows
        // with different flags.
        tvName.setSelected(((City) item.t).isSelected);
        tvName.setText(((City) item.t).name);
    }

    /**
     * Marks the rows whose name equals the argument as selected and clears all others.
     * TextUtils.equals treats two nulls as equal, so a null city selects rows with a null name.
     */
    public void setSelectedCity(String city) {
        Logger.d("selected city = " + city);
        for (CitySection item : getData()) {
            // Header rows are skipped, so only item rows are cast to City.
            if (!item.isHeader) {
                ((City) item.t).isSelected = TextUtils.equals(city, ((City) item.t).name);
            }
        }

        // Redraws every row, since any row's flag may have flipped.
        notifyDataSetChanged();
    }
}
