/*
 * Shows the detail page of one announcement, identified by the id passed through getIntent. Once
 * the views are bound, setContentViewsData wires the horizontal photo list and posts a detail
 * request, and requestCallBack parses the response into announcementEntity, publishUser and
 * photos, fills the views, then posts a click record for the same id. The title-bar menu, the
 * favorite toggle and sharing all read announcementEntity, so they do nothing until a detail
 * response has arrived. The loading view fades out on success, and a failed fetch can be retried
 * through onNetErrorBtnClick.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.DisplayUtil;
import com.tornerio.frame.view.CircleImageView;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.AnnouncementDetailPhotoAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.AnnouncementEntity;
import com.sellevan.leying.entity.ArtistEntity;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PopupMenuHelper;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.utils.DateUtil;
import com.sellevan.leying.widget.horizontallistview.HorizontalListView;
import com.loopj.android.http.RequestParams;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 通告详情
 */
public class AnnouncementDetailActivity extends BaseActivity {
    /**
     * Announcement id from the launching intent; it is sent with both the detail and the click
     * requests.
     */
    private String id;

    private TextView tvHint;
    private View emptyWrapper;

    /**
     * Backing list shared with photoAdapter and handed to the photo viewer. parsePhoto clears and
     * refills it in place, so the adapter always sees the same list object.
     */
    private List<PhotoVideoEntity> photos = new ArrayList<PhotoVideoEntity>();
    private HorizontalListView lvPhoto;
    private AnnouncementDetailPhotoAdapter photoAdapter;

    private ArtistEntity publishUser;
    private CircleImageView ivAvatar;
    private TextView tvCategory;
    private TextView tvTitle;
    private TextView tvPublishDate;
    private TextView tvReward;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvPeople;
    private ExpandableTextView tvDescription;
    private TextView tvContact;
    private TextView tvUserName;
    private TextView tvUserDescription;
    private ImageView ivAuthentication;

    /**
     * The "id" extra key must match the key read in initVariables.
     */
    public static Intent getIntent(Context mContext, String id) {
        Intent intent = new Intent(mContext, AnnouncementDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    private AnnouncementEntity announcementEntity;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        this.id = intent.getStringExtra("id");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    public void findViewsById(View contentView) {
        tvHint = (TextView) findView(contentView, R.id.tv_hint);
        emptyWrapper = findView(contentView, R.id.empty_wrapper);
        lvPhoto = (HorizontalListView) findView(contentView, R.id.photo_listview);
        ivAvatar = (CircleImageView) findView(contentView, R.id.iv_avatar);
        tvCategory = (TextView) findView(contentView, R.id.tv_category);
        tvTitle = (TextView) findView(contentView, R.id.tv_title);
        tvPublishDate = (TextView) findView(contentView, R.id.tv_publish_date);
        tvReward = (TextView) findView(contentView, R.id.tv_reward);
        tvTime = (TextView) findView(contentView, R.id.tv_time);
        tvAddress = (TextView) findView(contentView, R.id.tv_address);
        tvPeople = (TextView) findView(contentView, R.id.tv_people);
        tvDescription = (ExpandableTextView) findView(contentView, R.id.tv_description);
        tvContact = (TextView) findView(contentView, R.id.tv_contact);
        tvUserName = (TextView) findView(contentView, R.id.tv_user_name);
        tvUserDescription = (TextView) findView(contentView, R.id.tv_user_description);
        ivAuthentication = (ImageView) findView(contentView, R.id.iv_authentication);

        // Returning true marks the long press as handled, so nothing else reacts to a long press
        // on the contact row.
        findView(contentView, R.id.contact_wrapper).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The activity's onClick handles taps on the publisher row.
        findView(contentView, R.id.user_wrapper).setOnClickListener(this);
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButtonAndShare("通告详情");
        setActionbarRightButtonIcon(R.mipmap.ic_menu_more);
        // The adapter is set up before fetchData, so parsePhoto can call notifyDataSetChanged on
        // it when the response arrives.
        initListView();
        fetchData();
    }

    private void initListView() {
        photoAdapter = new AnnouncementDetailPhotoAdapter(this, photos, null);
        lvPhoto.setAdapter(photoAdapter);
        lvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoVideoEntity entity = (PhotoVideoEntity) photoAdapter.getItem(position);
                printf("Item was click ... url = " + entity.photoUrl);
                // The cast holds because photos is created as an ArrayList. The tapped photo's id
                // goes with the whole list so the viewer can tell which photo was tapped.
                Intent intent = MultiPhotoViewActivity.getActivityIntent(AnnouncementDetailActivity.this, (ArrayList<PhotoVideoEntity>) photos, entity.id);
                startActivityForResult(intent, 10086);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_wrapper:
                // publishUser is set only after a detail response has been parsed, so taps before
                // that do nothing.
                if (publishUser != null) {
                    startActivity(ArtistActivity.getCallIntent(this, Integer.parseInt(publishUser.id)));
                }
                break;
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        // The menu opens only once the detail has loaded with a non-empty id. The first label
        // follows the current favorite state, and positions 0 and 1 map to favorite and share.
        if (announcementEntity != null && !isEmpty(announcementEntity.id)) {
            new PopupMenuHelper(this, getRightButton(), new String[]{announcementEntity.isFavorite ? "取消收藏" : "收藏", "分享"}, (int) DisplayUtil.dp2px(this, 150))
                    .setOnItemClickListener(new PopupMenuHelper.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0: {
                                    favorite();
                                    break;
                                }
                                case 1: {
                                    share();
                                    break;
                                }
                            }
                        }
                    }).show();
        }
    }

    private void favorite() {
        if (LoginHelper.getInstance().isLogined()) {
            new FavoriteFollowBlackHelper(this).setResultListener(new FavoriteFollowBlackHelper.ResultListener() {
                @Override
                public void onSaveFinished(boolean success, String info) {
                    showToast(info);
                    if (success) {
                        // The local flag is flipped only when the server reports success, so the
                        // next menu shows the label matching the saved state. The request always
                        // asks for the opposite of the current flag.
                        announcementEntity.isFavorite = !announcementEntity.isFavorite;
                    }
                }
            }).favoriteAnnouncement(announcementEntity.id, !announcementEntity.isFavorite);
        } else {
            showToast("请先登录");
        }
    }

    private void share() {
        // The share link is built by appending the announcement id to the shareDetail path. The
        // title gets a fixed prefix, and the description and cover image come from the parsed
        // detail.
        if (announcementEntity != null) {
            String title = "[影红小镇] - " + announcementEntity.title;
            String description = announcementEntity.description;
            String targetUrl = "http://api.app.example/index.php/api/announcement/shareDetail/" + announcementEntity.id;
            String imageUrl = announcementEntity.coverImage;
            new ShareHelper(this).setContents(title, description, imageUrl, targetUrl).show();
        }
    }

    private void fetchData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // userId is sent only for a logged-in user. Anonymous requests carry just the announcement
        // id.
        if (LoginHelper.getInstance().isLogined()) {
            params.put("userId", LoginHelper.getInstance().getUserEntity().id);
        }
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/announcement/detail", params, requestCallBack, "正在获取...");
    }

    private HttpCallBack requestCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            animHideLoadingView();
            announcementEntity = AnnouncementEntity.parseDetail(object);
            parseUser(object);
            parsePhoto(object);
            setViews();
            addClick(id);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            // On an error code the server's message goes into the hint text. The loading view is
            // not hidden, so the message stays on screen.
            tvHint.setText(msg);
        }
    };

    @SuppressWarnings("ResourceType")
    private void setViews() {
        if (announcementEntity != null) {
            tvCategory.setText(announcementEntity.category);
            tvTitle.setText(announcementEntity.title);
            // Shows the readable publish date, a fixed " 发布" label and the view count. For a
            // reward of 500 with unit 天, the reward line reads "¥ 500 元/天".
            tvPublishDate.setText(DateUtil.getReadableDate(announcementEntity.time) + " 发布    " + announcementEntity.viewTimes);
            tvReward.setText("¥ " + announcementEntity.reward + " 元/" + announcementEntity.rewardUnit);
            tvTime.setText(DateUtil.getReadableTime(announcementEntity.startTime) + " - " + DateUtil.getReadableTime(announcementEntity.finishedTime));
            tvAddress.setText(announcementEntity.city + "   " + announcementEntity.address);
            // The start and finish times are shown as one range. The city and address are joined
            // with spaces.
            tvPeople.setText(announcementEntity.getReadablePeople());
            tvDescription.setText(announcementEntity.description);
            tvContact.setText("联系方式  " + announcementEntity.contact);
        }

        if (publishUser != null) {
            tvUserName.setText(publishUser.nicename);
            tvUserDescription.setText(publishUser.getReadableIdentity());
            displayImageNotFit(ivAvatar, publishUser.avatar, R.mipmap.ic_user_person);
            ivAuthentication.setVisibility(publishUser.authentication ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void parseUser(JSONObject object) {
        publishUser = new ArtistEntity();
        publishUser.id = object.optString("userId");
        publishUser.avatar = object.optString("userAvatar");
        publishUser.nicename = object.optString("userName");
        publishUser.identity = object.optString("userIdentity");
        // optString yields an empty string and optInt yields 0 for missing keys, so a response
        // without publisher fields still builds an ArtistEntity. Authentication is true only when
        // the value is exactly 1.
        publishUser.authentication = object.optInt("userAuthentication") == 1;
        publishUser.authenticationInfo = object.optString("userAuthenticationInfo");
    }

    private void parsePhoto(JSONObject object) {
        photos.clear();
        try {
            // getJSONArray throws when "photos" is missing or is not an array. The exception is
            // caught, which leaves the list empty.
            JSONArray photoArray = object.getJSONArray("photos");
            if (photoArray != null) {
                for (int i = 0; i < photoArray.length(); i++) {
                    JSONObject eachObject = photoArray.getJSONObject(i);
                    PhotoVideoEntity entity = new PhotoVideoEntity(1,
                            null, eachObject.optString("url"), eachObject.optString("title"));
                    photos.add(entity);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs even after a parse failure, so the adapter always reflects the cleared or
        // refilled list.
        photoAdapter.notifyDataSetChanged();
    }

    private void animHideLoadingView() {
        // Only a visible loading view is faded. This makes repeated successful responses, such as
        // one after a retry, harmless.
        if (emptyWrapper.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // An AlphaAnimation changes only how the view is drawn, so the view would
                    // reappear after the 500 ms fade. Setting it to GONE at the end keeps it
                    // hidden and frees its space.
                    emptyWrapper.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            emptyWrapper.startAnimation(animation);
        }
    }

    @Override
    protected void onNetErrorBtnClick() {
        super.onNetErrorBtnClick();
        // Retrying repeats the same detail request with the current id and login state.
        fetchData();
    }

    /**
     * Posts the announcement id to the click endpoint. The anonymous callback overrides nothing,
     * so the response does not change this screen.
     */
    public void addClick(String id){

        RequestParams params = new RequestParams();
        params.put("id", id);

        sendPostRequest("https://api.app.example/index.php/api/Artist/announcementclick", params, new HttpCallBack(null) {
        }, false);
    }
}
