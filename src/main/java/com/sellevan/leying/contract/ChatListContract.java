/*
 * An empty view and presenter pair for the chat list that only fixes their types to BaseView and
 * BasePresenter.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * Title: ChatListContract
 */
public interface ChatListContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
