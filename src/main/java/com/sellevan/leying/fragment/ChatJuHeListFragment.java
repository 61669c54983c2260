/*
 * Shows the IM library's conversation list inside this toolbar screen. initEventAndData builds a
 * conversationlist Uri for the app's package, marking private and group chats for aggregation. It
 * sets that Uri on a new CustomConversationListFragment and adds that fragment as a child of this
 * one.
 */
package com.sellevan.leying.fragment;

import android.net.Uri;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import io.rong.imkit.ui.CustomConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聚合显示的会话列表: 私聊、群组各自合并为一条, 点开后再看该类的全部会话
 */
public class ChatJuHeListFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_juhe_list;
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle("会话列表");
        CustomConversationListFragment listFragment = new CustomConversationListFragment();
        // "true" merges every conversation of the type into one aggregated entry.
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                .build();
        listFragment.setUri(uri);
        // A child transaction nests the list inside this fragment, so fragment_chat_juhe_list must
        // contain juhe_list_container.
        getChildFragmentManager().beginTransaction()
                .add(R.id.juhe_list_container, listFragment)
                .commit();
    }
}
