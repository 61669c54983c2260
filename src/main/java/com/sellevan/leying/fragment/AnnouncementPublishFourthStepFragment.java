/*
 * Last input step: the user writes a description of up to 200 characters and picks up to four
 * photos, shown in a four-column grid, then moves on to the review screen. On start it restores
 * description and photos from the static AnnouncementPublishHelper.announcement, and on back press
 * it writes them back there, so edits survive leaving and re-entering this step. onNextStep
 * instead takes the Announcement passed in its arguments, adds the description and the adapter's
 * photos, and starts AnnouncementPublishReviewFragment with it. Photo picks go out through
 * PicturePickerHelper and come back through onActivityResult.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.adapter.AnnouncementPublishPhotoAdapter;
import com.sellevan.leying.helper.AnnouncementPublishHelper;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementPublishFourthStepFragment extends AnnouncementPublishBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * onDescriptionChanged truncates to this length, and setTextStatus shows the count against it.
     */
    private static final int MAX_INPUT_LENGTH = 200;

    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhotos;
    @BindView(R.id.btn_review)
    Button btnReview;

    private AnnouncementPublishPhotoAdapter photoAdapter;

    /**
     * The announcement built by earlier steps travels in the arguments under the key announcement,
     * which onNextStep reads back.
     */
    public static AnnouncementPublishFourthStepFragment newInstance(Announcement announcement) {
        AnnouncementPublishFourthStepFragment fragment = new AnnouncementPublishFourthStepFragment();
        Bundle args = new Bundle();
        args.putParcelable("announcement", announcement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("4/4");

        setTopbarRight("须知", (v -> startActivity(
                WebViewActivity.newInstance(mContext, "http://api.app.example/index.php/open/news/19", "通告须知"))));

        rvPhotos.setHasFixedSize(true);
        rvPhotos.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Created with true, while the review screen builds the same adapter with false; this
        // instance also handles item and child clicks through this fragment.
        photoAdapter = new AnnouncementPublishPhotoAdapter(mContext, true);
        rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
        photoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_fourth_step;
    }

    @Override
    protected void initEventAndData() {
        etDescription.setText(AnnouncementPublishHelper.announcement.description);
        List<AnnouncementPhoto> photos = AnnouncementPublishHelper.announcement.photos;
        // A null photo list is replaced by an empty one so setData always receives a list.
        List<AnnouncementPhoto> photoData = photos == null ? new ArrayList<>() : photos;
        photoAdapter.setData(photoData);
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting pushSetting) {
    }

    /**
     * 描述框内容变化时调用，用来限制最大输入长度
     *
     * @param text 输入框内容
     */
    @OnTextChanged(R.id.et_description)
    void onDescriptionChanged(CharSequence text) {
        // Text longer than 200 characters is cut to its first 200, so 205 typed or pasted
        // characters become 200. setText fires this listener again, but then the length is 200, so
        // the second pass only refreshes the counter.
        if (text.length() > MAX_INPUT_LENGTH) {
            etDescription.setText(text.subSequence(0, MAX_INPUT_LENGTH));
            // Replacing the text moves the cursor, so it is put back at the end.
            etDescription.setSelection(etDescription.getText().toString().length());
        }

        setTextStatus();
    }

    private void setTextStatus() {
        // The counter is computed on the trimmed text by StringUtils.size; it turns colorPrimary
        // once the count reaches 200 and is color_CCCCCC below that.
        int textSize = StringUtils.size(etDescription.getText().toString().trim());
        tvTextSize.setText(textSize + "/" + MAX_INPUT_LENGTH);

        tvTextSize.setTextColor(getResources().getColor(
                textSize >= MAX_INPUT_LENGTH ? R.color.colorPrimary :
                        R.color.color_CCCCCC));
    }

    @OnClick(R.id.btn_review)
    void onNextStep() {
        hideSoftInput();
        // Missing arguments or a missing announcement count as a data error: a toast shows, the
        // activity finishes, and nothing is forwarded.
        Announcement announcement = (getArguments() != null) ?
                (Announcement) getArguments().getParcelable("announcement") : null;
        if (announcement == null) {
            showToast("数据出错");
            _mActivity.finish();
            return;
        }

        announcement.description = etDescription.getText().toString().trim();
        // Photos come from getRealData, the same source onActivityResult and onActivityBackPress
        // use.
        announcement.photos = photoAdapter.getRealData();
        start(AnnouncementPublishReviewFragment.newInstance(announcement));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click inside a photo item removes that item; which child view was tapped is
        // not checked.
        photoAdapter.removeItem(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnnouncementPhoto photo = (AnnouncementPhoto) adapter.getData().get(position);
        // Only the add-button entry opens the picker; tapping an ordinary photo does nothing here.
        if (photo.isAddButton) {
            PicturePickerHelper.pickMultiPicture(this, 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188 is handled here, and every result still reaches super afterwards.
        if (requestCode == 188) {
            List<String> list = PicturePickerHelper.onMultiPictureActivityResult(requestCode, resultCode, data);
            // A null list leaves the photos untouched.
            if (list != null) {
                List<AnnouncementPhoto> photos = photoAdapter.getRealData();
                // The toast only warns; the loop below still adds picks until four are held. With
                // 3 held and 2 picked, the toast shows and only the first pick is added.
                if (photos.size() + list.size() > 4) {
                    showToast("最多添加 4 张照片");
                }

                for (int i = 0; i < list.size(); i += 1) {
                    if (photos.size() >= 4) {
                        break;
                    }

                    photos.add(new AnnouncementPhoto(list.get(i)));
                }

                // photos is the list returned by getRealData, appended to in place, then set as
                // the adapter's data again.
                photoAdapter.setData(photos);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityBackPress() {
        // Saving to the shared AnnouncementPublishHelper.announcement before the normal back
        // handling lets initEventAndData restore the text and photos the next time this step is
        // shown.
        AnnouncementPublishHelper.announcement.description = etDescription.getText().toString().trim();
        AnnouncementPublishHelper.announcement.photos = photoAdapter.getRealData();
        super.onActivityBackPress();
    }
}
