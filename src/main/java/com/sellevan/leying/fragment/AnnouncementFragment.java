/*
 * Shows the detail page of one announcement, identified by the "id" argument. initViews reads the
 * id and sets up the photo grid. initEventAndData then asks the presenter for the announcement,
 * which comes back through onAnnouncementFinished or onAnnouncementFailed. The loaded object is
 * kept in currentAnnouncement and read by the click handlers for enrolling, favoriting, sharing
 * and chatting. Their results arrive through the onAnnouncement callbacks, which patch that
 * object, update the buttons and mark the host activity's result as OK so the opener can refresh.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.EmploymentActivity;
import com.sellevan.leying.adapter.AnnouncementEnrollHeadAdapter;
import com.sellevan.leying.adapter.AnnouncementPublishPhotoAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareDialogCallback;
import com.sellevan.leying.contract.AnnouncementContract;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.AnnouncementPresenter;
import com.sellevan.leying.utils.DateTimeUtils;
import com.sellevan.leying.utils.DensityUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class AnnouncementFragment extends ToolbarBaseFragment<AnnouncementPresenter> implements AnnouncementContract.View {
    @BindView(R.id.rv_photo)
    RecyclerView photoRecyclerView;

    @BindView(R.id.btn_send_message)
    ImageView ivSendMessage;

    @BindView(R.id.rv_head_enroll)
    RecyclerView PhotoHeadRecyclerView;

    /**
     * Stays 0 when the fragment has no arguments, and becomes -1 when arguments exist without an
     * "id". Announcement.isValidID decides whether either value is usable.
     */
    private int currentId;

    @BindView(R.id.btn_enroll)
    Button btnEnroll;

    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;

    @BindView(R.id.tv_status_hint)
    TextView tvStatusHint;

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

    @BindView(R.id.category_wrap)
    LinearLayout categoryWrap;

    @BindView(R.id.enroll_count)
    TextView tvEnrollCount;

    @BindView(R.id.pop_wrap)
    View popWrap;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_hint)
    ImageView ivHint;

    @BindView(R.id.tv_people)
    TextView tvPeople;

    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.description_wrap)
    View descriptionWrap;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;

    @BindView(R.id.iv_copy_contact)
    ImageView ivCopyContact;
    /**
     * Null until the first load succeeds, and set to null again if a load returns null. The click
     * handlers check this field and return early when it is null.
     */
    private Announcement currentAnnouncement;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.user_wrap)
    View userWrap;

    private AnnouncementPublishPhotoAdapter adapter;
    /**
     * Recreated on each load by displayEnrollPhoto. The item decoration and onEnrollMoreClick read
     * its type to tell the collapsed layout (0) from the expanded one (1).
     */
    private AnnouncementEnrollHeadAdapter headadapter;
    private ShareDialog shareDialog;
    /**
     * Makes sure the enrolled-avatar item decoration is added only once, so repeated loads do not
     * stack the offsets.
     */
    private boolean first = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The default of -1 applies only when arguments exist but hold no "id".
            currentId = getArguments().getInt("id", -1);
        }

        setTopbarTitle("通告详情");

        setStatusErrorImage(R.mipmap.ic_empty_announcement);

        photoRecyclerView.setHasFixedSize(true);
        // Uploaded photos are laid out four per row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    public static AnnouncementFragment newInstance(Bundle bundle) {

        AnnouncementFragment fragment = new AnnouncementFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // An invalid id shows the error view and never reaches the presenter.
        if (!Announcement.isValidID(currentId)) {
            setErrorView(true, "ID 错误");
        } else {
            setLoadingView(true);

            mPresenter.requestAnnouncement(currentId);
        }
    }


    @Override
    public void onAnnouncementFinished(Announcement announcement) {
        // The share button is set up even when the result is null. The other fields are filled
        // only for a non-null announcement.
        setLoadingView(false);
        //分享按钮显示
        setTopbarRight(R.mipmap.fenxiang, new onMenuRightClicked());
        currentAnnouncement = announcement;

        if (announcement != null) {
            //收藏按钮显示
            setTopbarRight2(currentAnnouncement.isFavorite ? R.mipmap.yishoucang : R.mipmap.shoucang, new onMenuRightClicked());
            //本人公告
            if (announcement.ismyself) {
                tvStatusTitle.setVisibility(View.VISIBLE);
                // The status label is shown only to the publisher. For 0 and 2 the text is fixed,
                // and for 2 the rejection reason is shown as well. For 1 the text depends on
                // whether endTime has passed. Any other value leaves the label visible with
                // whatever text it held before.
                switch (announcement.status) {
                    case 0:
                        tvStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvStatusTitle.setText("审核中");
                        break;
                    case 1:
                        if (DateTimeUtils.isPass(announcement.endTime)) {
                            tvStatusTitle.setTextColor(getResources().getColor(R.color.white));
                            tvStatusTitle.setText("已失效");
                        } else {
                            tvStatusTitle.setTextColor(getResources().getColor(R.color.white));
                            tvStatusTitle.setText("已发布");
                        }
                        break;
                    case 2:
                        tvStatusTitle.setTextColor(getResources().getColor(R.color.red_error_text));
                        tvStatusTitle.setText("审核不通过");
                        tvStatusHint.setVisibility(View.VISIBLE);
                        tvStatusHint.setText("原因: " + announcement.statusDescription);
                        break;
                }
                // The publisher cannot message themselves, and the enroll button is reused to open
                // employment management.
                ivSendMessage.setVisibility(View.GONE);
                btnEnroll.setBackgroundResource(R.drawable.btn_enroll_already_bg);
                btnEnroll.setTextColor(getResources().getColor(R.color.color_enroll_already));
                btnEnroll.setText("录用管理");
                //录用管理点击
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent((getActivity()), EmploymentActivity.class);
                        Bundle bundle = new Bundle();
                        // EmploymentActivity receives the id as a String under "AnnouncementID",
                        // not as an int.
                        bundle.putSerializable("AnnouncementID", String.valueOf(currentAnnouncement.id));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                });
            } else {
                //别人公告
                tvStatusTitle.setVisibility(View.GONE);
                // A user who has already been hired sees a greyed label, and no click listener is
                // attached in this branch. Otherwise the button toggles enrollment through
                // onMenuRightClicked, and its look follows issign.
                if (currentAnnouncement.signstatus) {
                    btnEnroll.setBackgroundResource(R.drawable.btn_enroll_ing);
                    btnEnroll.setText("已录用");
                    btnEnroll.setTextColor(Color.parseColor("#A2A2A2"));

                } else {
                    btnEnroll.setOnClickListener(new onMenuRightClicked());
                    btnEnroll.setBackgroundResource(currentAnnouncement.issign ? R.drawable.btn_enroll_already_bg : R.drawable.btn_enroll_check_bg);
                    btnEnroll.setText(currentAnnouncement.issign ? "已报名" : "我要报名");
                    btnEnroll.setTextColor(currentAnnouncement.issign ? getResources().getColor(R.color.color_enroll_already) : getResources().getColor(R.color.color_enroll));
                }
            }
            tvTitle.setText(announcement.title);

            tvCategory.setText(announcement.category);

            tvReward.setText(announcement.getDisplaySalary());

            tvTime.setText(Announcement.getTimeDisplayString(announcement.startTime, announcement.endTime));

            tvLocation.setText(announcement.city);
            tvAddress.setText(announcement.address);
            // signtotal comes from the server count, not from the size of sign_list.
            tvEnrollCount.setText("目前已有" + currentAnnouncement.signtotal + "人报名");

            ivHint.setOnClickListener(new onMenuRightClicked());
            // The address line is hidden when the address is empty, while the city is always set.
            tvAddress.setVisibility(isEmpty(announcement.address) ? View.GONE : View.VISIBLE);
            tvPeople.setText(announcement.getPeopleDisplayString());

            tvContact.setText(announcement.contact);

            tvContact.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onContactLongClicked();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            ivCopyContact.setOnClickListener(new onMenuRightClicked());

            if (isEmpty(announcement.description)) {
                descriptionWrap.setVisibility(View.GONE);
            } else {
                descriptionWrap.setVisibility(View.VISIBLE);
                tvDescription.setText(announcement.description);
            }
            //照片
            if (announcement.photos != null && announcement.photos.size() > 0) {
                tvPhotoTitle.setVisibility(View.VISIBLE);
                photoRecyclerView.setVisibility(View.VISIBLE);
                displayPhoto(announcement.photos);
            }
            else {
                photoRecyclerView.setVisibility(View.GONE);
                tvPhotoTitle.setVisibility(View.GONE);
            }

            //报名头像

            if (announcement.sign_list != null && announcement.signtotal > 0) {
                displayEnrollPhoto(announcement.sign_list, announcement.signtotal);
            }

            if (announcement.user != null) {
                userWrap.setVisibility(View.VISIBLE);

                GlideApp.with(mContext)
                        .load(announcement.user.avatar)
                        .placeholder(R.drawable.default_avatar)
                        .into(ivAvatar);

                tvName.setText(announcement.user.nicename);
                // Dates are shown in dotted form, for example 2020.03.05.
                tvPublishTime.setText("于 " + DateTimeUtils.format(announcement.publishTime, "yyyy.MM.dd") + " 发布");

                // viewPublisher is also bound by @OnClick, so both paths run the same login and
                // null checks.
                ivSendMessage.setOnClickListener(view -> viewPublisher());
            } else {
                userWrap.setVisibility(View.GONE);
            }

            // add click to announcement.
            mPresenter.addClick(currentAnnouncement.id, currentAnnouncement.user == null ? -1 : currentAnnouncement.user.uid);
        }
    }

    @Override
    public void onAnnouncementFailed(Exception error) {
        setLoadingView(false);
        setErrorView(true, error.getMessage());
    }


    @Override
    public Activity getCurrentActivity() {
        return _mActivity;
    }

    /**
     * Hands the deleted id back to the caller as an OK result, then closes the page.
     */
    @Override
    public void onAnnouncementDelete() {
        Intent intent = new Intent();
        intent.putExtra("id", currentId);
        _mActivity.setResult(Activity.RESULT_OK, intent);
        _mActivity.onBackPressed();
    }

    @Override
    public void onAnnouncementFavorite(boolean favorite) {
        if (currentAnnouncement != null) {
            currentAnnouncement.isFavorite = favorite;
        }

        // The result is marked OK even though this page keeps no list, so the opening screen knows
        // something changed.
        _mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Applies the new enroll flag at once, then requests the detail again so that signtotal,
     * sign_list and the button come back from the server.
     */
    @Override
    public void onAnnouncementEnroll(boolean isEnroll) {
        if (currentAnnouncement != null) {
            currentAnnouncement.issign = isEnroll;
        }
        if (Auth.getInstance().isLogin()) {
            this.btnEnroll.setBackgroundResource(currentAnnouncement.issign ? R.drawable.btn_enroll_already_bg : R.drawable.btn_enroll_check_bg);
            this.btnEnroll.setText(currentAnnouncement.issign ? "已报名" : "我要报名");
            this.btnEnroll.setTextColor(currentAnnouncement.issign ? getResources().getColor(R.color.color_enroll_already) : getResources().getColor(R.color.color_enroll));
            // 重新请求通告详情
            mPresenter.requestAnnouncement(currentId);
        }
        _mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Shows the enrolled users' avatars in a horizontal strip, with a fresh adapter on every call.
     */
    private void displayEnrollPhoto(List<Announcement.EnrollUser> enrollUserList, int enrollcount) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        PhotoHeadRecyclerView.setLayoutManager(linearLayoutManager);
        // Reverses the caller's list in place, so the announcement's own sign_list is also
        // reordered.
        Collections.reverse(enrollUserList);//倒序
        if (first) {
            first = false;
            PhotoHeadRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // The spacing comes from the screen width minus 40dp, split into 64 parts. For
                    // example, on a 1080-pixel screen where 40dp is 120px, (1080 - 120) / 64 = 15.
                    // That gives 15px on each side, plus 30px below each avatar in the expanded
                    // layout.
                    int dx = (AnnouncementFragment.this.mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(AnnouncementFragment.this.mContext, 40.0F)) / 64;
                    outRect.left = dx;
                    outRect.right = dx;
                    // headadapter is read when the layout runs, so the decoration follows
                    // whichever adapter and type are current.
                    if (headadapter.getType() == 1) {
                        outRect.bottom = dx * 2;
                    }
                }

            });
        }

        headadapter = new AnnouncementEnrollHeadAdapter(mContext, enrollUserList, enrollcount);
        PhotoHeadRecyclerView.setAdapter(headadapter);
        headadapter.setItemClickListener(new AnnouncementEnrollHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Announcement.EnrollUser> mDataList, int position) {

                // In the collapsed layout, position 7 expands the grid instead of opening a
                // profile. Every other tap opens the tapped user's page.
                if (position == 7 && headadapter.getType() == 0) {
                    onEnrollMoreClick();
                } else {
                    viewArtist(mDataList.get(position).memberid);
                }


            }
        });
    }

    private void viewArtist(int uid) {
        // Tapping your own id opens the personal artist center. Any other id opens the public
        // artist page for that uid.
        Intent calligIntent = Auth.getInstance().getCurrentUserId() == uid ? ArtistCenterActivity.getCallIntent(mContext) : ArtistActivity.getCallIntent(mContext, uid);
        startActivity(calligIntent);
    }

    private void displayPhoto(List<AnnouncementPhoto> photos) {
        // The false flag builds the adapter in display mode. The presenter receives the adapter's
        // current data with the tapped position.
        adapter = new AnnouncementPublishPhotoAdapter(mContext, false);

        photoRecyclerView.setAdapter(adapter);

        adapter.setNewData(photos);
        adapter.setOnItemClickListener((adapter, view, position) -> mPresenter.viewPhotos(adapter.getData(), position));
    }

    /**
     * 长押复制 联系方式
     */
    private void onContactLongClicked() {
        // Copies the displayed text after trimming, not the raw announcement.contact.
        String myContent = tvContact.getText().toString().trim();
        ClipboardManager myClipboard = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪切板管理器
        ClipData myClip = ClipData.newPlainText("label", myContent); // Creates a new text clip to put on the clipboard
        // If the clipboard service is unavailable, nothing is copied and no toast is shown.
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(myClip); // Set the clipboard's primary clip.
            showToast("已复制联系方式");
        }

    }

    @OnClick(R.id.btn_send_message)
    void viewPublisher() {
        // A guest is sent to the login screen with mode 1 instead of opening a chat.
        if (!Auth.getInstance().isLogin()) {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
            return;
        }

        if (currentAnnouncement == null || currentAnnouncement.user == null) {
            return;
        }

        // The chat is opened with the publisher's uid and nickname, both taken from the loaded
        // announcement.
        mPresenter.chat(currentAnnouncement.user.uid, currentAnnouncement.user.nicename);
    }

    /**
     * ActionBar 右侧按钮点击处理
     */
    private class onMenuRightClicked implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_hint:
                    onEnrollMoreClick();
                    break;
                case R.id.iv_copy_contact:
                    onContactLongClicked();
                    break;
                case R.id.btn_enroll:
                    onEnrollClick();
                    break;

                case R.id.topbar_right2:
                    onFavoriteClick();
                    // The icon is picked from isFavorite as it stands when the click is handled,
                    // so it shows the opposite state. It changes only when logged in, because
                    // guests are redirected instead.
                    if (Auth.getInstance().isLogin()) {
                        ((ImageView) view).setImageResource(currentAnnouncement.isFavorite ? R.mipmap.shoucang : R.mipmap.yishoucang);
                    }
                    break;
                case R.id.topbar_right:
                    showShare();

                    break;
            }
        }
    }

    /**
     * Switches the avatar list between the one-row strip (type 0) and an 8-column vertical grid
     * (type 1). The hint icon is visible only in the grid, and tapping it collapses the list
     * again.
     */
    private void onEnrollMoreClick() {

        if (headadapter.getType() == 0) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL);
            PhotoHeadRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            ivHint.setVisibility(View.VISIBLE);
            headadapter.setType(1);
        } else if (headadapter.getType() == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            PhotoHeadRecyclerView.setLayoutManager(linearLayoutManager);
            ivHint.setVisibility(View.GONE);
            headadapter.setType(0);
        }
    }

    private void onEnrollClick() {
        if (currentAnnouncement == null) {
            return;
        }

        if (Auth.getInstance().isLogin()) {
            // Sends the inverse of the current issign, so each tap toggles enrollment. The button
            // changes only once onAnnouncementEnroll is called.
            mPresenter.enroll(currentAnnouncement.id, !currentAnnouncement.issign);
        } else {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
    }

    private void onDeleteAnnouncement() {
        if (currentAnnouncement == null) {
            return;
        }

        // On confirmation, the presenter deletes the entry, and onAnnouncementDelete then closes
        // the page.
        showConfirmDialog("该通告已发布, 删除后别人将看不到该公告, 确认删除吗 ?", "取消", "确认删除", view -> mPresenter.deleteAnnouncement(currentAnnouncement.id));
    }

    private void onFavoriteClick() {
        if (currentAnnouncement == null) {
            return;
        }

        if (Auth.getInstance().isLogin()) {
            // Sends the inverse of isFavorite. The stored flag is updated in
            // onAnnouncementFavorite.
            mPresenter.favoriteAnnouncement(currentAnnouncement.id, !currentAnnouncement.isFavorite);
        } else {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
    }

    private void showShare() {
        // The dialog is created once and reused.
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }

        // The callback is replaced on each show and reads currentAnnouncement at click time, so
        // the latest loaded data is shared.
        shareDialog.setShareDialogCallback(new ShareDialogCallback() {
            @Override
            public void onMediaClicked(SHARE_MEDIA share_media) {
                mPresenter.shareAnnouncement(share_media, currentAnnouncement);
            }

        });

        shareDialog.show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes any loading dialog left open when returning from another screen, such as login or
        // sharing.
        dismissLoadingDialog();
    }
}
