/*
 * Shows the details of one direct-buy item whose id arrives as an intent extra, all inside a
 * single ListView. The list has a header (cover, title, summary, deadline, expandable description,
 * photo strip, optional video), purchase-option rows and a footer. The entity starts empty, the
 * adapters are bound to its photo and buy lists, and setViews draws it once before the detail
 * response and again after the response is parsed into the same object. A successful load also
 * posts a click-count request. Taps on option rows come back through invokeController to open the
 * confirmation screen, and the right action bar button offers favorite and share once an id is
 * loaded.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.DisplayUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.LeyingBuyAdapter;
import com.sellevan.leying.adapter.LeyingDetailPhotoAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.entity.LeyingBuyEntity;
import com.sellevan.leying.entity.LeyingEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PopupMenuHelper;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.utils.DateUtil;
import com.sellevan.leying.widget.horizontallistview.HorizontalListView;
import com.loopj.android.http.RequestParams;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LeyingDetailActivity extends BaseActivity {

    private String id;
    /**
     * Created empty in initVariables and filled in place by parse, so it is never null after
     * initVariables.
     */
    private LeyingEntity leyingEntity;

    private ListView listView;

    private View wrapperMore;
    private ImageView ivCover;
    private ImageView ivVideoCover;
    private TextView tvTitle;
    private TextView tvSummary;
    private TextView tvLimitDate;
    private ExpandableTextView tvDescription;
    private TextView tvMore;
    private View videoWrapper;
    private HorizontalListView photoListView;

    private LeyingBuyAdapter buyAdapter;
    private LeyingDetailPhotoAdapter photoAdapter;

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, LeyingDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        id = intent.getStringExtra("id");
        // The entity must exist before iniHeader and initBuyListView, because both hand its lists
        // to adapters.
        leyingEntity = new LeyingEntity();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_leying_detail;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButtonAndShare("小镇直购");
        setActionbarRightButtonIcon(R.mipmap.ic_menu_more);

        // iniHeader adds the header and footer before initBuyListView calls setAdapter; older
        // Android ListViews reject addHeaderView after an adapter is set.
        iniHeader();
        initBuyListView();

        // The first draw uses the empty entity, so the widgets show default content until the
        // response arrives.
        setViews();
        sendRequest();
    }

    @Override
    public void findViewsById(View contentView) {
        listView = (ListView) findView(contentView, R.id.listview);
    }

    private void iniHeader() {
        // Inflated with a null parent, so the root layout params in the header layout are not
        // applied until the ListView adds it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_leying_detail, null);

        photoListView = (HorizontalListView) findView(headerView, R.id.photo_listview);
        wrapperMore = findView(headerView, R.id.wrapper_more);
        ivCover = (ImageView) findView(headerView, R.id.iv_cover);
        ivVideoCover = (ImageView) findView(headerView, R.id.iv_video_cover);
        tvTitle = (TextView) findView(headerView, R.id.tv_title);
        tvSummary = (TextView) findView(headerView, R.id.tv_summary);
        tvLimitDate = (TextView) findView(headerView, R.id.tv_limit_time);
        tvDescription = (ExpandableTextView) findView(headerView, R.id.tv_description);
        tvMore = (TextView) findView(headerView, R.id.tv_more);
        videoWrapper = findView(headerView, R.id.video_wrapper);

        wrapperMore.setOnClickListener(this);
        ivVideoCover.setOnClickListener(this);

        listView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_profile_info, null);
        listView.addFooterView(footerView);

        // The adapter keeps the entity's photo list object, so later notifyDataSetChanged calls
        // show new photos only if parse fills that same list.
        photoAdapter = new LeyingDetailPhotoAdapter(this, leyingEntity.photoEntities, null);
        photoListView.setAdapter(photoAdapter);
        photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets the full photo list and the tapped position, so it opens at that
                // photo. The cast requires the list to be an ArrayList at runtime.
                Intent intent = MultiPhotoViewActivity.getActivityIntent(LeyingDetailActivity.this, (ArrayList)leyingEntity.photoEntities, null, position);
                startActivityForResult(intent, 10086);
            }
        });

        tvDescription.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Keeps the label in step with the description's expanded or collapsed state.
                tvMore.setText(isExpanded ? "收起": "更多");
            }
        });
    }

    private void initBuyListView() {
        // The buy rows become the list's main adapter, and the header and footer added earlier
        // wrap around it. As with photos, updates appear only if parse refills the same
        // buyEntities list.
        buyAdapter = new LeyingBuyAdapter(this, leyingEntity.buyEntities, this);
        listView.setAdapter(buyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_cover:
                playVideo();
                break;
            default:
                break;
        }
    }

    /**
     * 获取 ‘小镇直购’ 详情
     */
    private HttpCallBack leyingCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            leyingEntity.parse(object);
            setViews();

            // The click is counted only after a successful load, using the id from the intent.
            addClick(id);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    private void sendRequest() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        // A signed-out user sends only the item id.
        if (userEntity != null) {
            params.put("userId", userEntity.id);
        }
        sendPostRequest("https://api.shop.example/index.php/api/Leying/leyingDetail", params, leyingCallBack, true);
    }

    private void setViews() {
        buyAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();

        displayImageNotFit(ivCover, leyingEntity.imageUrl, R.drawable.bg_default_image);
        tvTitle.setText(leyingEntity.title);
        tvSummary.setText(leyingEntity.summary);
        tvLimitDate.setText("截止时间: " + DateUtil.getReadableDate(leyingEntity.limitDate));

        tvDescription.setText(leyingEntity.description);

        // When hasVideo is true, videoEntity is read without a null check, so parse must set
        // videoEntity whenever hasVideo is set.
        if (leyingEntity.hasVideo) {
            videoWrapper.setVisibility(View.VISIBLE);
            displayImageNotFit(ivVideoCover, leyingEntity.videoEntity.photoUrl, R.drawable.bg_default_image);
        } else {
            videoWrapper.setVisibility(View.GONE);
        }
        // The title suffix switches between "finished" and "in progress" from isFinished.
        setActionBarTitle(leyingEntity.isFinished ? "小镇直购 - 已完成" : "小镇直购 - 进行中");
    }

    private void playVideo() {
        // The video is reachable only through its cover, which is visible only when hasVideo is
        // true. The model carries the cover and video URLs with -1 as its index.
        if (leyingEntity != null && leyingEntity.videoEntity != null) {
            startActivity(VideoPlayerActivity.getCallIntent(this, new PhotoVideoModel(PhotoVideoModel.TYPE_VIDEO, -1, leyingEntity.videoEntity.photoUrl, leyingEntity.videoEntity.videoUrl), -1, false));
        }
    }

    /********************************************* 套餐点击之后的逻辑 **********************************************************/
    @Override
    public Object invokeController(int action, Object... params) {

        // For action 80002, the first parameter is cast to LeyingBuyEntity and passed as the
        // "buyEntity" extra. super.invokeController still runs for every action, and its result is
        // returned.
        if (action == 80002) {
            if (params != null) {
                LeyingBuyEntity buyEntity = (LeyingBuyEntity) params[0];
                Intent intent = new Intent(this, LeyingBuyConfirmActivity.class);
                intent.putExtra("buyEntity", buyEntity);
                startActivity(intent);
            }
        }
        return super.invokeController(action, params);
    }

    /********************************************* ActionBar 右侧菜单的逻辑 **********************************************************/

    /**
     * ‘小镇直购’ 点击 action bar 右侧按钮的事件, 弹出包含: 收藏, 分享
     */
    @Override
    protected void onTitleRightBtnClick(View view) {
        // The menu opens only after the detail has loaded a non-empty id; before that the button
        // does nothing. Item order (0 favorite, 1 share) must match the switch below, and the
        // popup width is 150dp converted to pixels.
        if (!isEmpty(leyingEntity.id)) {
            String[] menuString = new String[2];
            // The label reflects the current flag, which favorite() flips after a successful save.
            menuString[0] = leyingEntity.isFavorite ? "取消收藏" : "收藏";
            menuString[1] = "分享";

            new PopupMenuHelper(this, getRightButton(), menuString, (int) DisplayUtil.dp2px(this, 150))
                    .setOnItemClickListener(new PopupMenuHelper.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0:
                                    favorite();
                                    break;
                                case 1:
                                    share();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        }
    }

    private void share() {
        if (leyingEntity != null) {
            // The share target URL is built from the item id. A fixed logo image is used when the
            // item has no image URL.
            String title = "[影红小镇] - " + leyingEntity.title;
            String summary = leyingEntity.summary;
            String targetUrl = "http://api.shop.example/index.php/api/leying/shareDetail/" + leyingEntity.id;
            String imageUrl = isEmpty(leyingEntity.imageUrl) ? "http://cdn.shop.example/Logo_48.png" : leyingEntity.imageUrl;
            new ShareHelper(LeyingDetailActivity.this)
                    .setContents(title, summary, imageUrl, targetUrl)
                    .show();
        }
    }

    private void favorite() {
        // The request asks for the opposite of the current state, and the local flag flips only on
        // success. Example: with isFavorite false, true is sent; if the save succeeds the flag
        // becomes true and the next menu reads "cancel favorite". A failure leaves it false.
        if (LoginHelper.getInstance().isLogined()) {
            new FavoriteFollowBlackHelper(this)
                    .setResultListener(new FavoriteFollowBlackHelper.ResultListener() {
                        @Override
                        public void onSaveFinished(boolean success, String msg) {
                            showToast(msg);
                            if (success) {
                                leyingEntity.isFavorite = !leyingEntity.isFavorite;
                            }
                        }
                    }).favoriteLeying( leyingEntity.id, !leyingEntity.isFavorite);
        } else {
            showToast("请先登录");
        }

    }

    /**
     * 通过每次进详情, 自动增加 ‘小镇直购’ 的点击量
     */
    private void addClick(String id) {
        // Fire-and-forget: the callback has no context and overrides nothing, so the outcome is
        // ignored.
        RequestParams params = new RequestParams();
        params.put("id", id);
        sendPostRequest("https://api.shop.example/index.php/api/Leying/leyinginglistaddclick", params, new HttpCallBack(null) {
        }, false);
    }

}
