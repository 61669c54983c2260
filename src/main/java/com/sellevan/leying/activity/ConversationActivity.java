/*
 * Runs a chat screen with one peer, hosting the RongIM ConversationFragment and a gift panel that
 * slides up from the bottom. The intent's data URI supplies the peer id, the conversation type and
 * the title. Tapping the fragment's info button refreshes the coin balance and shows the panel.
 * There the user picks one gift from a paged grid and a count, and sending posts to the server. On
 * success the code drops a gift message into the chat and asks for the balance to be refreshed. An
 * action-bar menu views the peer's profile, clears the history or toggles the blacklist, whose
 * state is fetched two seconds after setup.
 */
package com.sellevan.leying.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.DisplayUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ConversationGiftAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.logic.PopupMenuHelper;
import com.sellevan.leying.rongcloud.RongCloudEvent;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;
import com.sellevan.leying.widget.viewpagergridview.GridViewPager;
import com.sellevan.leying.widget.viewpagergridview.GridViewPagerDataAdapter;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.InputView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity {

    /**
     * Duration in milliseconds shared by the show and hide animations of the gift panel.
     */
    private static final int ANIM_DURATION = 400;

    /**
     * Snapshot of the logged-in user taken in initVariables. setCoinView reads the coin balance
     * from this object, so it may be null when nobody is logged in.
     */
    private UserEntity userEntity;

    private Conversation.ConversationType mConversationType;
    /**
     * RongCloud id of the peer. It is the target of the gift request, the chat messages, clearing
     * history, the profile lookup and the blacklist calls.
     */
    private String mTargetId;
    private String title;

    private ConversationFragment conversationFragment;

    private GridViewPagerDataAdapter giftPagerAdapter;
    private CirclePageIndicator giftPageIndicator;
    private GridViewPager giftViewPager;
    /**
     * Shared by the pager adapter and onSendGift. The selection lives in each Gift's isSelected
     * flag, and a tap leaves exactly one flag set.
     */
    final List<Gift> giftList = new ArrayList<>();

    private View wrapperGift;

    private TextView tvNumber;
    private TextView tvCoin;
    /**
     * Counts offered in the popup. Picking the last entry opens a dialog for a custom number
     * instead of using it as text.
     */
    private String[] numberString = new String[] {"1", "5", "10", "30", "50", "100", "自定义"};

    /**
     * Set by isBlackCallback and flipped by a successful toggle. It chooses the label of the third
     * menu item and the state that addToBlackList requests.
     */
    private boolean isBlack = false;

    /**
     * Holds the delayed blacklist query. releaseResources clears it so the query does not run
     * after the screen is torn down.
     */
    private final Handler blackHandler = new Handler();

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        userEntity = LoginHelper.getInstance().getUserEntity();
        // A missing login only shows a toast and setup continues, so userEntity can be null here.
        if (!LoginHelper.getInstance().isLogined()) {
            showToast("用户未登录");
        }
        // The data URI must be present. The conversation type comes from the last path segment
        // upper-cased, e.g. a segment "private" becomes PRIVATE, and an unknown name makes valueOf
        // throw IllegalArgumentException.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        title = intent.getData().getQueryParameter("title");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void findViewsById(View contentView) {
        wrapperGift = findView(contentView, R.id.wrapper_gift);
        tvNumber = (TextView) findView(contentView, R.id.tv_number);
        giftViewPager = (GridViewPager) findView(contentView, R.id.gift_viewpager);
        tvCoin = (TextView) findView(contentView, R.id.tv_coin);
        giftPageIndicator = (CirclePageIndicator) findView(contentView, R.id.page_indicator_gift);

        findView(contentView, R.id.wrapper_gift_bg).setOnClickListener(this);
        findView(contentView, R.id.btn_down_arrow).setOnClickListener(this);
        findView(contentView, R.id.btn_zeng_song).setOnClickListener(this);
        findView(contentView, R.id.btn_charge).setOnClickListener(this);
        findView(contentView, R.id.tv_number_hint).setOnClickListener(this);
        tvNumber.setOnClickListener(this);
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        // Falls back to a fixed title when the URI carries none.
        setActionBarUseBackButtonAndShare(isEmpty(title) ? "聊天" : title);
        setActionbarRightButtonIcon(R.mipmap.ic_menu_more);

        // The fragment is set up first so its info button can open the gift panel. The grid is
        // built from the gifts GiftHelper holds at this moment.
        initConversationFragment();
        initGiftView();

        GiftHelper.getInstance().fetchGiftIfNeed();

        // The blacklist state is queried after a two-second delay. Until the reply arrives,
        // isBlack stays false.
        blackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取用户是否加入黑名单
                isBlack();
            }
        }, 2000);
    }

    private void initConversationFragment() {
        /**
         * 融云根据 ConversationType 获取对应会话窗口
         */
        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.rong_container);
        // Reuses a fragment the manager already restored into the container, e.g. after
        // recreation, so that a second one is not added on top.
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.rong_container, conversationFragment);
            transaction.commit();
        }

        // The keyboard is closed before the panel slides up, and the balance is re-read from
        // userEntity just before the panel appears.
        conversationFragment.setOnInfoButtonClick(new InputView.OnInfoButtonClick() {
            @Override
            public void onClick(View view) {
                AndroidUtil.closeSoftKeyboard(ConversationActivity.this);
                setCoinView();
                animShow(wrapperGift);
            }
        });
    }

    private void initGiftView() {
        giftList.addAll(GiftHelper.getInstance().getGift());
        // The click handler below maps positions at ten gifts per page, which is the product of
        // the two sizes passed here.
        giftPagerAdapter = new GridViewPagerDataAdapter<Gift>(giftList, 2, 5) {
            @Override
            public BaseAdapter getGridViewAdapter(List<Gift> currentList, int pageIndex) {
                return new ConversationGiftAdapter(ConversationActivity.this, currentList);
            }

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex) {
                // Turns the page-local position into a giftList index. For example, page 1 and
                // position 3 give 1 * 10 + 3 = 13.
                int clickPosition = pageIndex * 10 + position;
                // All flags are cleared before the tapped one is set, so the selection stays
                // single. Every page is then redrawn so old highlights disappear.
                for (int i = 0; i < giftList.size(); i++) {
                    giftList.get(i).isSelected = false;
                }
                giftList.get(clickPosition).isSelected = true;
                giftViewPager.notifyAllDataChanged();
            }
        };
        giftViewPager.setGridViewPagerDataAdapter(giftPagerAdapter);
        // The indicator is attached only when there is at least one gift to page through.
        if(giftList.size() > 0) {
            giftPageIndicator.setViewPager(giftViewPager);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, e.g. when returning from ChargeActivity, and shows whatever coin
        // value userEntity holds at that time.
        setCoinView();
        super.onResume();
    }

    @Override
    public void releaseResources() {
        // Drops the pending blacklist query if the screen closes before the two-second delay ends.
        blackHandler.removeCallbacksAndMessages(null);
        super.releaseResources();
    }

    private void setCoinView() {
        if (userEntity != null) {
            // The empty-string concatenation turns the numeric coin value into text for setText.
            tvCoin.setText("" + userEntity.coin);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_number:
            case R.id.tv_number_hint: {
                // 选择礼物数量.
                showNumber();
                break;
            }

            case R.id.btn_charge: {
                // 充值.
                startActivity(new Intent(this, ChargeActivity.class));
                break;
            }
            case R.id.btn_zeng_song: {
                // 赠送.
                onSendGift();
                break;
            }
            // Tapping the dimmed backdrop and tapping the arrow both hide the panel.
            case R.id.wrapper_gift_bg:
            case R.id.btn_down_arrow: {
                // 隐藏赠送动画.
                animHide(wrapperGift);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Validation runs in a fixed order. The count is parsed first, so non-numeric text is reported
     * even when no gift is chosen. After that come the gift check and the minimum-count check. For
     * example, "0" with a gift selected gives the "数量不能小于1" toast.
     */
    private void onSendGift() {
        // 判断是否选择了礼物.
        Gift giftEntity = null;
        for (Gift eachEntity : giftList) {
            if (eachEntity.isSelected) {
                giftEntity = eachEntity;
                break;
            }
        }
        int count;
        try {
            // Integer.valueOf throws NumberFormatException for text such as "abc" or for numbers
            // beyond the int range, and both land in the toast branch.
            count = Integer.valueOf(tvNumber.getText().toString().trim());
        } catch (Exception e) {
            showToast("输入正确的数量");
            return;
        }
        if (giftEntity == null) {
            showToast("请选择礼物");
        }else if (count < 1) {
            showToast("数量不能小于1");
        }else {
            sendGift(giftEntity.id, count);
        }
    }

    private static final String API_SEND_GIFT = "https://api.chatapp.example/index.php/api/Talk/sendGift";

    /**
     * Sends the gift id, the count and the peer's RongCloud id, plus the common parameters from
     * UserEntity.addFixedParams. A loading dialog is shown while the request is pending.
     */
    private void sendGift(int giftId, int count) {
        RequestParams params = new RequestParams();
        params.put("giftId", giftId);
        params.put("count", count);
        params.put("BRongCloudId", mTargetId);
        UserEntity.addFixedParams(params);
        sendPostRequestWithLoadingDialog(API_SEND_GIFT, params, sendGiftCallBack, "正在发送礼物");
    }

    /**
     * On success the panel is hidden, the server message is shown, and the response object becomes
     * the body of the chat gift message. The balance refresh is requested last.
     */
    private HttpCallBack sendGiftCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            // 礼物发送成功
            animHide(wrapperGift);
            showToast(message);
            sendGiftMessage(object);
            // 调用余额刷新接口
            MeProfileRefreshHelper.refreshCoin(ConversationActivity.this);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            // Code 1 does not show a toast. Instead it inserts an information notice carrying the
            // server's text into the chat, with the same canSend extra that gift messages use, and
            // hides the panel. Every other code only shows the message.
            if (code == 1) {
                InformationNotificationMessage notificationMessage = new InformationNotificationMessage(msg);
                notificationMessage.setExtra("{\"canSend\":true}");
                RongCloudEvent.getInstance().sendInformationNotificationMessage(RongIM.getInstance().getCurrentUserId(), mTargetId, notificationMessage);
                animHide(wrapperGift);
            }else {
                showToast(msg);
            }
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    /**
     * Fields missing from the response take the org.json defaults: optString gives "", optDouble
     * gives 0 and optInt gives 0. The message is sent as a PRIVATE conversation to mTargetId, and
     * both callbacks only log the result.
     */
    private void sendGiftMessage(JSONObject object) {
        if (RongIM.getInstance() != null) {
            RongGiftMessage rongGiftMessage = RongGiftMessage.obtain(RongIM.getInstance().getCurrentUserId(), "大大的红包.");
            rongGiftMessage.setExtra("{\"canSend\":true}");
            if (object != null) {
                rongGiftMessage.sendId = object.optString("id");
                rongGiftMessage.giftId = object.optString("giftid");
                rongGiftMessage.price = object.optDouble("price", 0);
                rongGiftMessage.count = object.optInt("count");
                rongGiftMessage.name = object.optString("name");
                rongGiftMessage.imageUrl = object.optString("imageUrl");
                rongGiftMessage.description = object.optString("description");
            }
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, rongGiftMessage, null, null, new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            printf("消息发送失败 integer = " + integer + ",  error message = " + errorCode.getMessage());
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            printf("消息发送成功");
                        }
                    }, new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            printf("消息保存到数据库成功.");
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            printf("消息保存到数据库失败" + errorCode.getMessage());
                        }
                    }
            );
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        showPopupMenu();
    }

    private void showPopupMenu() {
        // The order of these items must match the case numbers in the click switch below. Only the
        // third label changes with isBlack.
        String[] items = new String[] {
                "查看资料",
                "清空消息",
                isBlack ? "取消拉黑" : "拉黑 TA",
        };
        PopupMenuHelper helper = new PopupMenuHelper(this, getRightButton(), items, (int)DisplayUtil.dp2px(this, 150));
        helper.setOnItemClickListener(new PopupMenuHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: {// 查看资料
                        viewArtist();
                        break;
                    }
                    case 1: { // 清空消息
                        clearMessage();
                        break;
                    }
                    case 2: {// 拉黑
                        addToBlackList();
                        break;
                    }
                }
            }
        });
        helper.show();
    }

    private void clearMessage() {
        // Clears the PRIVATE conversation history with the peer and reports the outcome in a
        // toast.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mTargetId, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                showToast("已清空聊天记录");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showToast("清空聊天记录出错");
            }
        });
    }

    private void follow() {
    }

    private static final String API_GET_UID_BY_RONGCLOUD_ID = "https://api.chatapp.example/index.php/api/Talk/getUid";

    /**
     * Asks the server to map the peer's RongCloud id to a numeric user id, then opens
     * ArtistActivity with the parsed id.
     */
    private void viewArtist() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("rongCloudId", mTargetId);
        sendPostRequestWithLoadingDialog(API_GET_UID_BY_RONGCLOUD_ID, params, new HttpCallBack(this) {
            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                String uid = object.optString("id");
                printf("获取 ID 成功.... id = " + uid);
                startActivity(ArtistActivity.getCallIntent(ConversationActivity.this, Integer.parseInt(uid)));
            }

            @Override
            protected void wrongCode(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void requestOccurError(int tag) {
                showToast("网络错误");
            }
        }, "正在获取信息  ...");
    }

    private void showNumber() {
        // The count menu is 180dp wide, anchored to the count field and shown above it by showUp.
        PopupMenuHelper helper = new PopupMenuHelper(this, tvNumber, numberString, (int)DisplayUtil.dp2px(this, 180));
        helper.setOnItemClickListener(new PopupMenuHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For the custom entry, the typed text replaces the count only if Integer.valueOf
                // accepts it. Otherwise the exception is swallowed and the previous count stays.
                if (TextUtils.equals(numberString[position], "自定义")) {
                    DialogManager.showDialogNumberEditText(ConversationActivity.this, "输入数量", "", 10, new DialogManager.DialogConfirmListener() {
                        @Override
                        public void onConfirmBtnClick(String text) {
                            AndroidUtil.closeSoftKeyboard(ConversationActivity.this);
                            // 检查是否为数字.
                            try {
                                Integer.valueOf(text);
                                setNumber(text);
                            } catch (Exception e) {}
                        }
                    });
                }else {
                    setNumber(numberString[position]);
                }
            }
        }).showUp();
    }

    private void setNumber(String number) {
        tvNumber.setText(number);
    }

    private void addToBlackList() {
        // Requests the opposite of the current state. The local flag flips only on success, so the
        // menu label follows the server's answer.
        new FavoriteFollowBlackHelper(this)
                .setResultListener(new FavoriteFollowBlackHelper.ResultListener() {
                    @Override
                    public void onSaveFinished(boolean success, String info) {
                        showToast(info);
                        if (success) {
                            isBlack = !isBlack;
                        }
                    }
                })
                .blackUser(null, mTargetId, !isBlack);
    }

    private void isBlack() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("rongCloudId", mTargetId);
        sendPostRequest(API_IS_BLACK, params, isBlackCallback, false);
    }

    private static final String API_IS_BLACK = "https://api.chatapp.example/index.php/api/Talk/isBlack";

    /**
     * Only success is handled here. A "black" value of 1 marks the peer as blacklisted, and any
     * other value, including a missing one, clears the flag.
     */
    private HttpCallBack isBlackCallback = new HttpCallBack(null) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            if (object != null) {
                isBlack = (object.optInt("black") == 1 ? true : false);
            }
        }
    };

    /**
     * 出场动画.
     * @param view
     */
    private void animShow(final View view) {
        // The view is made visible before it animates. Translation goes back to 0, which undoes
        // the downward offset left by animHide.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator headerAnim = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{0});
        headerAnim.setDuration(ANIM_DURATION);
        headerAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        headerAnim.start();
    }

    /**
     * 退场动画.
     * @param view
     */
    private void animHide(final View view) {
        // Slides the view down by its own height. Once the animation ends, the view is set
        // INVISIBLE, so it stops receiving taps but keeps its place in the layout.
        float headerHeight = view.getHeight();
        ObjectAnimator headerAnim = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{headerHeight});
        headerAnim.setDuration(ANIM_DURATION);
        headerAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        headerAnim.start();
    }
}
