/*
 * Binds the user's saved announcements with title, city, time range and people count, and labels
 * entries whose end time has passed.
 */
package com.sellevan.leying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.utils.DateTimeUtils;

public class MyFavAnnouncementAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

    public MyFavAnnouncementAdapter() {
        super(R.layout.adapter_my_fav_annoucement);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announcement item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_location, item.getDisplayCity())
                .setText(R.id.tv_time, Announcement.getTimeDisplayString(item.startTime, item.endTime))
                .setText(R.id.tv_people, item.getPeopleDisplayString());

        // Writing an empty string for live entries clears any expired label a recycled row may
        // still show.
        helper.setText(R.id.tv_status,
                DateTimeUtils.isPass(item.endTime) ? "已失效" : "");
    }
}
