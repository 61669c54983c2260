/*
 * Main screen with three tabs (index, chat, personal), built as a ViewPager tied to a
 * SmartTabLayout with custom icon tabs. onCreate sets up the tabs, connects to Rong cloud and
 * checks for a new app version. A tip on the personal tab (position 2) tracks the user's login and
 * sign state, and tapping that tab while logged out opens the auth screen. Once the Rong
 * connection reports CONNECTED, the user's chat info is refreshed and gifts are fetched. Back must
 * be pressed twice within WAIT_TIME to leave.
 */
package com.sellevan.leying.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.ChatListFragment;
import com.sellevan.leying.fragment.IndexFragment;
import com.sellevan.leying.fragment.PersonalFragment;
import com.sellevan.leying.helper.CheckVersionHelper;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.listener.UnreadMessageListener;
import com.sellevan.leying.rongcloud.RongCloudConnectHelper;
import com.sellevan.leying.rongcloud.RongCloudEvent;
import com.sellevan.leying.utils.DensityUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class HomeActivity extends NoMVPBaseActivity{

    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.home_tab)
    SmartTabLayout mTab;

    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 puts the first
     * press in the toast branch.
     */
    private long TOUCH_TIME = 0;
    //按两次返回键 退出App
    private static final long WAIT_TIME = 2000L;

    /**
     * Static, so the log listener is registered only once per process even if HomeActivity is
     * created again.
     */
    private static boolean sUnreadLogRegistered = false;

    /**
     * Built in a static context, so it holds no reference to any activity. It only logs, and a
     * count of zero or below means all messages are read.
     */
    private static final UnreadMessageListener.UnreadListener UNREAD_LOG_LISTENER = new UnreadMessageListener.UnreadListener() {
        @Override
        public void onMessageCountChanged(final int count) {
            if (count <= 0) {
                Logger.d("消息已清空 ~");
            } else {
                    Logger.d("有新消息 ~");
            }
        }
    };

    @Override
    protected int getContextViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabViews();
        initRongCloud();
        checkUpdate();
    }

    private void setupTabViews() {

        final LayoutInflater inflater = LayoutInflater.from(this);

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.index, IndexFragment.class)
                .add(R.string.chat, ChatListFragment.class)
                .add(R.string.personal, PersonalFragment.class)
                .create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(adapter);

        final int[] tabIcons = new int[]{
                R.drawable.ic_home_tab_index_seletor,
                R.drawable.ic_home_tab_chat_seletor,
                R.drawable.ic_home_tab_personal_seletor
        };

        mTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View  view = inflater.inflate(R.layout.view_home_tab_icon, container, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tips=(TextView)view.findViewById(R.id.item_tips);
                // For a logged-in, signed user the tip is hidden. Otherwise only position 2 makes
                // it visible, and the other tabs leave it as inflated.
                if(Auth.getInstance().isLogin() && Auth.getInstance().getUser().profile.isSign){
                    tips.setVisibility(View.GONE);
                }else {
                    if(position==2){
                        tips.setVisibility(View.VISIBLE);
                    }
                }
                // The modulo keeps the index in range. With three pages and three icons it maps 0
                // to the index icon, 1 to chat and 2 to personal.
                iv.setBackgroundResource(tabIcons[position%tabIcons.length]);
                return view;
            }
        });

        mTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(final int position) {
                // Each tab click first resyncs the personal tab's tip with the current login and
                // sign state, which may have changed since the tabs were built.
                if(Auth.getInstance().isLogin()&&Auth.getInstance().isSign()){
                    mTab.getTabAt(2).findViewById(R.id.item_tips).setVisibility(View.GONE);
                }else {
                    mTab.getTabAt(2).findViewById(R.id.item_tips).setVisibility(View.VISIBLE);
                }

                // Selecting the personal tab hides its tip when the user is not signed, using
                // INVISIBLE so the space stays. A logged-out user is also sent to AuthActivity
                // with argument 1.
                if (position == 2 ) {
                    if(Auth.getInstance().isLogin() && Auth.getInstance().isSign()){
                        mTab.getTabAt(position).findViewById(R.id.item_tips).setVisibility(View.GONE);
                    }else {
                        mTab.getTabAt(position).findViewById(R.id.item_tips).setVisibility(View.INVISIBLE);
                    }
                    if(!Auth.getInstance().isLogin()){
                        startActivity(AuthActivity.getCallIntent(mContext, 1));
                    }
                }
            }
        });

        // 20dp of horizontal padding on each side, converted to pixels for this screen's density.
        mTab.setPadding(DensityUtils.dp2px(this,20),0,DensityUtils.dp2px(this,20),0);
        // setViewPager builds the tabs, so it comes after setCustomTabView for the provider to be
        // used.
        mTab.setViewPager(mViewPager);
    }

    private void checkUpdate() {
        new CheckVersionHelper(this).checkIfHasNewVersion(true);
    }

    //    点击两次 退出app
    @Override
    public void onBackPressedSupport() {
        // Example: a press at 10 000 ms stores the time and toasts. A press at 11 500 ms is 1 500
        // ms later, under 2 000, so the activity exits with the fade. A press at 12 500 ms would
        // toast again and restart the window.
        if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
            setActivityExitAnimation(R.anim.slide_still, R.anim.activity_fade_exit);
            super.onBackPressedSupport();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            showToast(getString(R.string.press_again_exit));
        }
    }

    private void initRongCloud(){
        //链接融云
        new RongCloudConnectHelper(this, null).initRongCloud();
        // The status listener is an inner class, so it keeps a reference to this activity.
        if (RongIM.getInstance() != null) {
            RongIM.setConnectionStatusListener(new RongCloudConnectionStatusListener());
        }
        // This runs on every onCreate, while the log listener below is guarded by the static flag.
        registerUnreadCountMessageChanged();
        if (!sUnreadLogRegistered) {
            sUnreadLogRegistered = true;
            UnreadMessageListener.getInstance().registerListener(UNREAD_LOG_LISTENER);
        }
    }

    private void registerUnreadCountMessageChanged() {
        if (RongIM.getInstance() != null) {
            // Registration runs 500 ms later on the main thread. The unread listener singleton
            // covers PRIVATE conversations only.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("LeyingRong --> Register Rong cloud unread count listener");
                    RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                            UnreadMessageListener.getInstance(), Conversation.ConversationType.PRIVATE);
                }
            }, 500);
        } else {
            Logger.d("LeyingRong --> Register Rong cloud unread count listener. but RongIM is null");
        }
    }

    /**
     * Refreshes the current user's info in Rong cloud.
     */
    private void refreshChatUserInfo() {
            RongCloudEvent.getInstance().refreshUserInfo();
    }

    private void fetchGift() {
        GiftHelper.getInstance().fetchGiftIfNeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class RongCloudConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus status) {
            Logger.d("Rong cloud connection listener changed..... status = " + status);

            // Only CONNECTED triggers any work; every other status is just logged.
            switch (status) {
                case CONNECTED:
                    // set current user data into rong cloud.

                    Logger.d("Rong cloud connection listener connect success ...");
                    refreshChatUserInfo();
                    fetchGift();
                    break;
            }
        }
    }



}
