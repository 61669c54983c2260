/*
 * Presenter for the chat list view, with no state or methods beyond its injectable constructor.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.contract.ChatListContract;

import javax.inject.Inject;

public class ChatListPresenter extends RxPresenter<ChatListContract.View> implements ChatListContract.Presenter {

    @Inject
    public ChatListPresenter() {
    }

}
