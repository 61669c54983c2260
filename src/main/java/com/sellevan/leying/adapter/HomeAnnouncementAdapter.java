/*
 * Binds announcement summaries on the home screen, plus a marker for entries that are over time.
 * Each row shows title, category, city, a readable publish time, a time range, the people count
 * and the salary, formatted by Announcement and DateTimeUtils helpers.
 */
package com.sellevan.leying.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.utils.DateTimeUtils;

import java.util.List;

public class HomeAnnouncementAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

    public HomeAnnouncementAdapter(@Nullable List<Announcement> data) {
        super(R.layout.adapter_home_announcement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announcement item) {
        // setGone with false hides the marker, so a recycled row starts without it. The marker is
        // shown again only when is_over_time is true.
        helper.setGone(R.id.tv_is_over, false);
        if (item.is_over_time) {
            helper.setGone(R.id.tv_is_over, true);
        }
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_category, item.category)
                .setText(R.id.tv_location, item.getDisplayCity())
                .setText(R.id.tv_publish_time, DateTimeUtils.getReadableTime(item.publishTime))
                .setText(R.id.tv_time, Announcement.getTimeDisplayString(item.startTime, item.endTime))
                .setText(R.id.tv_people, item.getPeopleDisplayString())
                .setText(R.id.tv_salary, item.getDisplaySalary());
    }
}
