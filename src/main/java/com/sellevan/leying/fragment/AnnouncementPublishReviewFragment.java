/*
 * Read-only preview of the finished announcement, shown before publishing. initViews reads the
 * Announcement from the arguments under the key announcement and prepares a four-column photo
 * grid. initEventAndData then fills the text views, hiding the address, the description block and
 * the photo section when they have no content. Pressing publish opens a confirmation dialog, and
 * only confirming hands the announcement to the presenter's publishAnnouncement.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.adapter.AnnouncementPublishPhotoAdapter;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.model.DirectionalPushSetting;

import java.util.List;

public class AnnouncementPublishReviewFragment extends AnnouncementPublishBaseFragment {

    /**
     * Set in initViews from the arguments and read later by initEventAndData and onPublish.
     */
    private Announcement currentAnnouncement;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tv_reward)
    TextView tvReward;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_people)
    TextView tvPeople;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_contact)
    TextView tvContact;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;

    @BindView(R.id.rv_photo)
    RecyclerView photoRecyclerView;
    @BindView(R.id.description_wrap)
    View descriptionWrap;

    private AnnouncementPublishPhotoAdapter adapter;

    public static AnnouncementPublishReviewFragment newInstance(Announcement announcement) {
        Bundle args = new Bundle();
        args.putParcelable("announcement", announcement);
        AnnouncementPublishReviewFragment fragment = new AnnouncementPublishReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_review;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("预览通告");

        setTopbarRight("须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.newInstance(
                        mContext,
                        "http://api.app.example/index.php/open/news/19",
                        "通告须知"));
            }
        });

        if (getArguments() != null) {
            currentAnnouncement = getArguments().getParcelable("announcement");
        }
        // A missing announcement shows a toast and hands control to the activity's back handling
        // instead of finishing the activity.
        if (currentAnnouncement == null) {
            showToast("数据出错");
            _mActivity.onBackPressed();
        }

        // The grid gets its layout manager here, but its adapter is created only in displayPhoto
        // when there are photos.
        photoRecyclerView.setHasFixedSize(true);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(currentAnnouncement.title);
        tvCategory.setText(currentAnnouncement.category);
        // Salary, time range and head count come from Announcement's own formatting helpers; the
        // time text is built from startTime and endTime together.
        tvReward.setText(currentAnnouncement.getDisplaySalary());
        tvTime.setText(Announcement.getTimeDisplayString(currentAnnouncement.startTime, currentAnnouncement.endTime));
        tvLocation.setText(currentAnnouncement.city);
        tvAddress.setText(currentAnnouncement.address);
        // Only the address view is hidden when empty; city, contact and the other text views keep
        // their visibility whatever their content.
        tvAddress.setVisibility(isEmpty(currentAnnouncement.address) ? View.GONE : View.VISIBLE);
        tvPeople.setText(currentAnnouncement.getPeopleDisplayString());
        tvContact.setText(currentAnnouncement.contact);
        if (isEmpty(currentAnnouncement.description)) {
            // The whole descriptionWrap is hidden, so everything inside it goes, not only
            // tvDescription.
            descriptionWrap.setVisibility(View.GONE);
        } else {
            descriptionWrap.setVisibility(View.VISIBLE);
            tvDescription.setText(currentAnnouncement.description);
        }

        // A null list and an empty list both hide the grid and its title.
        if (currentAnnouncement.photos == null || currentAnnouncement.photos.size() <= 0) {
            photoRecyclerView.setVisibility(View.GONE);
            tvPhotoTitle.setVisibility(View.GONE);
        } else {
            tvPhotoTitle.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.VISIBLE);
            displayPhoto(currentAnnouncement.photos);
        }
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting pushSetting) {
    }

    private void displayPhoto(List<AnnouncementPhoto> photos) {
        // Created with false, while the fourth step builds the same adapter with true; no click
        // listeners are attached here.
        adapter = new AnnouncementPublishPhotoAdapter(mContext, false);
        photoRecyclerView.setAdapter(adapter);
        adapter.setNewData(photos);
    }

    @OnClick(R.id.btn_publish)
    void onPublish() {
        // Only the confirm button's listener calls publishAnnouncement; no listener is passed for
        // the cancel button here.
        showConfirmDialog("请确认信息准确无误\n是否确认发布", "取消", "确认发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.publishAnnouncement(currentAnnouncement);
            }
        });
    }
}
