/*
 * Chat screen for one conversation. It reads the target id and title from the activity's intent
 * URI in onCreate, then embeds a CustomConversationFragment for that id and a header pager listing
 * the gifts sent. The gift button opens a reusable GiftSendDialog whose callbacks go to the
 * presenter; presenter results come back through onSendGifts, onSendGiftSuccess and the confirm or
 * withdraw callbacks, which update the header. EventBus events for the same conversation also
 * refresh the header. The fragment is registered with EventBus between onAttach and onDetach.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.activity.ChatMoreProfileActivity;
import com.sellevan.leying.activity.WalletActivity;
import com.sellevan.leying.adapter.ChatHeaderGiftPagerAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.GiftSendPanelCallback;
import com.sellevan.leying.contract.ChatContract;
import com.sellevan.leying.dialog.GiftSendDialog;
import com.sellevan.leying.dialog.SendGiftHintDialog;
import com.sellevan.leying.event.ConfirmGiftEvent;
import com.sellevan.leying.helper.CoinHelper;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.listener.ChatHeaderGiftListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.presenter.ChatPresenter;
import com.sellevan.leying.rongcloud.CustomConversationFragment;
import com.sellevan.leying.rongcloud.RongCloudConnectHelper;
import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFragment extends ToolbarBaseFragment<ChatPresenter> implements ChatContract.View, RongCloudConnectHelper.ConnectToRongCloudCallback, GiftSendPanelCallback, ChatHeaderGiftListener {

    /**
     * Taken from the intent URI's targetId query parameter; it stays null when the intent has no
     * data URI.
     */
    private String mTargetId;
    private String title;

    private Artist artist;


    @BindView(R.id.header_gift_hint_wrap)
    View headerGiftHintWrap;
    @BindView(R.id.header_gift_wrap)
    View headerGiftWrap;
    @BindView(R.id.header_gift_viewpager)
    UltraViewPager headerViewPager;

    private CustomConversationFragment conversationFragment;

    /**
     * Created on the first gift-button click and reused afterwards.
     */
    private GiftSendDialog giftSendDialog;

    /**
     * Replaced by a new adapter on every header data update rather than being changed in place.
     */
    private ChatHeaderGiftPagerAdapter headerGiftPagerAdapter;


    /**
     * The bundle is stored as arguments, but the target and title are read from the activity's
     * intent in onCreate.
     */
    public static ChatFragment newInstance(Bundle bundle) {

        ChatFragment mChatFragment = new ChatFragment();
        mChatFragment.setArguments(bundle);
        return mChatFragment;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses this fragment as the connection callback; onConnect only logs.
        RongCloudConnectHelper rongCloudConnectHelper = new RongCloudConnectHelper(mContext, this);
        rongCloudConnectHelper.initRongCloud();
        _mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);//让音量键跟随多媒体音量走
        Uri data = _mActivity.getIntent().getData();
        Log.d("xxxxx", "onCreate: "+_mActivity.getIntent().toString());
        Log.d("xxxxx", "onCreate: "+data);
        // For a URI with the query targetId=42&title=Hi, mTargetId becomes "42" and title becomes
        // "Hi".
        if (data != null) {
            mTargetId = _mActivity.getIntent().getData().getQueryParameter("targetId");
            title = _mActivity.getIntent().getData().getQueryParameter("title");
        }
    }

    @Override
    protected void initViews() {
        // The conversation fragment is built with mTargetId, so it relies on onCreate having read
        // the intent first.
        initConversationFragment();

        initHeaderGift();

    }

    /**
     * 初始化 ConversationFragment
     */
    private void initConversationFragment() {
        conversationFragment = new CustomConversationFragment(mTargetId);
        // Added to the activity's fragment manager inside rong_container; commit schedules the
        // transaction rather than running it at once.
        FragmentTransaction transaction = _mActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_container, conversationFragment);
        transaction.commit();
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle(title);
        setTopbarRight(R.mipmap.ic_menu_more, view -> {
            Intent mIntent = ChatMoreProfileActivity.getCallIntent(mContext, mTargetId);
            startActivity(mIntent);
        });
        CoinHelper coinHelper = new CoinHelper();
        coinHelper.getCoin(null);

        // The header pager is filled once the presenter calls onSendGifts.
        mPresenter.requestSendGifts(mTargetId);


    }

    @OnClick(R.id.btn_gift)
    void showGiftDialog() {
        // Built once with the gift list from GiftHelper; later clicks reuse it but refresh the
        // name, coin balance and callback.
        if (giftSendDialog == null) {
            giftSendDialog = new GiftSendDialog(GiftHelper.getGift());

        }
        giftSendDialog.setName(title);
        // Shows a balance of 0 when no user is logged in.
        giftSendDialog.setCoin(Auth.getInstance().isLogin() ? Auth.getInstance().getUser().coin : 0);
        giftSendDialog.setActionCallback(this);

        // Skips show while the dialog is already added, so the same dialog fragment is not added
        // twice.
        if (!giftSendDialog.isAdded()) {
            giftSendDialog.show(getFragmentManager(), "Fuck");
        }
    }


    @Override
    public void onConnect() {
        Logger.d("在 Conversation 中 connect 上融云了...");

    }

    @Override
    public void onCoinClicked() {
        // Request code 10002 is matched in onActivityResult to refresh the dialog's balance.
        startActivityForResult(WalletActivity.getCallIntent(mContext), 10002);
    }

    @Override
    public void onSendClicked(Gift gift) {

        // A minimal Artist is built with only the conversation id and title; the artist field is
        // not used.
        Artist artist = new Artist();
        artist.rongCloudId = mTargetId;
        artist.nicename = title;
        mPresenter.sendGift(artist, gift);
    }

    @Override
    public void onSendGifts(List<SendGift> gifts) {

        // A fresh list always resets the pager to the first page.
        setHeaderGiftData(gifts, 0);
    }


    @Override
    public void onSendGiftSuccess(Gift gift) {

        giftSendDialog.dismiss();
        SendGiftHintDialog hintDialog = new SendGiftHintDialog(gift.url);
        hintDialog.show(getFragmentManager());

        CoinHelper coinHelper = new CoinHelper();
        coinHelper.getCoin(null);

        // After a send, the balance and the header gift list are both requested again.
        mPresenter.requestSendGifts(mTargetId);
    }

    @Override
    public void onConfirmSendGiftSuccess(int id, int status) {
        showToast("已送出");
        setGiftStatus(id, status);
    }

    @Override
    public void onWithdrawalGiftSuccess(int id,int status){
        setGiftStatus(id, status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 10002 and 10000 with RESULT_OK are handled here and not passed on. The dialog's
        // balance is refreshed only if a user is logged in and the dialog has been created. Every
        // other result goes to super.
        if ((requestCode == 10002 || requestCode == 10000) && resultCode == Activity.RESULT_OK) {
            // 充值回调
            if (Auth.getInstance().isLogin() && giftSendDialog != null) {
                giftSendDialog.setCoin(Auth.getInstance().getUser().coin);
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registering here and unregistering in onDetach keeps the subscription tied to the
        // attached lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onConfirmGiftMessage(ConfirmGiftEvent event) {
        // Events for other conversations are ignored; TextUtils.equals also treats two null ids as
        // equal.
        if (event != null && TextUtils.equals(event.rongCloudId, mTargetId)) {
            if(event.refresh){
                Logger.d("收到 EventBus 发送过来的刷新所有头部信息");
                // Posted to the UI thread because EventBus delivers on the posting thread by
                // default, and the presenter or header may be touched from there.
                _mActivity.runOnUiThread(() -> {
                    mPresenter.requestSendGifts(mTargetId);
                });
            }else {
                Logger.d("收到 EventBus 发送过来的刷新头部信息, id = " + event.giftId);
                _mActivity.runOnUiThread(() -> {
                    setGiftStatus(event.giftId, event.status);
                });
            }
        }
    }

    private void initHeaderGift() {
        headerGiftPagerAdapter = new ChatHeaderGiftPagerAdapter(null);
        headerViewPager.setAdapter(headerGiftPagerAdapter);

        // The density is truncated to an int: at 2.75 it becomes 2, so the indicator padding is 20
        // px and the bottom margin is 10 px.
        int dimension = (int) YingHongApplication.screenDensity;

        headerViewPager.initIndicator();
        headerViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.gray_text))
                .setNormalColor(getResources().getColor(R.color.color_CCCCCC))
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()))
                .setIndicatorPadding(dimension * 10)
                .setMargin(0, 0, 0, dimension * 5);
        // build applies the settings chained above, so it must come after them.
        headerViewPager.getIndicator().build();
    }

    private void setHeaderGiftData(List<SendGift> gifts, int position) {
        showHeaderGift(gifts != null && gifts.size() > 0);
        // A new adapter is created each time, so the gift listener must be set again on it.
        headerGiftPagerAdapter = new ChatHeaderGiftPagerAdapter(gifts);
        headerViewPager.setAdapter(headerGiftPagerAdapter);
        headerGiftPagerAdapter.setGiftListener(this);
        // The page is only moved when there is data; with an empty or null list the header is
        // hidden instead.
        if (gifts != null && gifts.size() > 0) {
            headerViewPager.setCurrentItem(position);
        }
    }



    /**
     * Updates the status of every header item with a matching id in place, then rebuilds the pager
     * on the page that was showing. For example, if page 2 is showing and one item's status
     * changes, the adapter is recreated and page 2 is restored.
     */
    private void setGiftStatus(int id, int status) {
        // The adapter is null only before initViews has run; the update is skipped in that case.
        if (headerGiftPagerAdapter != null) {
            int currentItem = headerViewPager.getCurrentItem();
            List<SendGift> currentData = headerGiftPagerAdapter.getCurrentData();
            if (currentData != null) {
                for (SendGift sendGift : currentData) {
                    if (sendGift.id == id) {
                        sendGift.status = status;
                    }
                }
                setHeaderGiftData(currentData, currentItem);
            }
        }
    }

    private void showHeaderGift(boolean show) {
        headerGiftHintWrap.setVisibility(show ? View.VISIBLE : View.GONE);
        headerGiftWrap.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClicked(SendGift item, boolean confirm) {

        // The confirm flag chooses between confirming and withdrawing the given gift in the
        // presenter.
        mPresenter.confirmSendOrWithdrawal(item,confirm);
    }
}
