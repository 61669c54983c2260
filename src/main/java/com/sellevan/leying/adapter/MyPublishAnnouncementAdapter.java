/*
 * Binds the user's own announcements with title, city, time range and people count. It adds a
 * coloured status label derived from the review status number and the end time.
 */
package com.sellevan.leying.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.utils.DateTimeUtils;

public class MyPublishAnnouncementAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

    public MyPublishAnnouncementAdapter() {
        super(R.layout.adapter_my_publish_annoucement);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announcement item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_location, item.getDisplayCity())
                .setText(R.id.tv_time, Announcement.getTimeDisplayString(item.startTime, item.endTime))
                .setText(R.id.tv_people, item.getPeopleDisplayString());

        TextView tvStatusView = helper.getView(R.id.tv_status);
        // Status 0 means under review and 2 means rejected, both shown in the primary colour.
        // Statuses 1 and 3 share one branch that depends on endTime: once it has passed, the row
        // shows an expired label in light gray, otherwise a published label in deep gray. Any
        // other value empties the label but leaves its previous colour.
        switch (item.status) {
            case 0:
                tvStatusView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvStatusView.setText("审核中");
                break;
            case 1:
            case 3:
                if (DateTimeUtils.isPass(item.endTime)) {
                    tvStatusView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvStatusView.setText("已失效");
                } else {
                   tvStatusView.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                   tvStatusView.setText("已发布");
                }
                break;
            case 2:
                tvStatusView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvStatusView.setText("审核不通过");
                break;
            default:
                tvStatusView.setText("");
        }

    }
}
