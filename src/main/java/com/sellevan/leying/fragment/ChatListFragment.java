package com.sellevan.leying.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.FollowFansBlackActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ChatListContract;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.presenter.ChatListPresenter;

import io.rong.imkit.ui.CustomConversationListFragment;
import io.rong.imlib.model.Conversation;

public class ChatListFragment extends MVPBaseFragment<ChatListPresenter> implements ChatListContract.View {

    @BindView(R.id.btn_black_list)
    ImageButton ivBlackList;

    @BindView(R.id.unlogin_wrap)
    View unloginWrap;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.rong_cloud_container)
    View rongCloudContainer;

    /**
     * Created in initViews and added through the activity's fragment manager, not this fragment's
     * child manager.
     */
    private CustomConversationListFragment conversationListFragment;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_chat;
    }

    @Override
    protected void initViews() {
        conversationListFragment = new CustomConversationListFragment();
        // Both conversation types are set to "false", so each private or group conversation gets
        // its own row.
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .build();

        conversationListFragment.setUri(uri);
        // The container is looked up through the activity, so this fragment's layout must be
        // attached when the asynchronous commit runs.
        _mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.rong_cloud_container, conversationListFragment)
                .commit();
    }

    @Override
    protected void initEventAndData() {
        GiftHelper.getInstance().fetchGiftIfNeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLogin();
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, so toggling between states does not shift
     * the other views.
     */
    private void checkLogin() {
        if (Auth.getInstance().isLogin()) {
            unloginWrap.setVisibility(View.INVISIBLE);
            ivBlackList.setVisibility(View.VISIBLE);
        } else {
            unloginWrap.setVisibility(View.VISIBLE);
            ivBlackList.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_login)
    void gotoLogin() {
        startActivity(AuthActivity.class, null, false, R.anim.v_enter, R.anim.slide_still);
    }

    @OnClick(R.id.btn_black_list)
    void viewBlackList() {
        startActivity(FollowFansBlackActivity.getCallIntent(mContext, 3));
    }

}
