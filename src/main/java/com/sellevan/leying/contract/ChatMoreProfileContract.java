/*
 * Contract for a chat partner's profile menu. requestInfo loads the Artist by id and name, and
 * blackSomeOne adds or removes a blacklist entry, with the new state reported through
 * onBlackSuccess. clearHistory takes a conversation id.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * Title: ChatMoreProfileContract
 */
public interface ChatMoreProfileContract {
    interface View extends BaseView {

        void onLoadInfoSuccess(Artist artist);

        void onLoadInfoFailed(Exception e);

        void onBlackSuccess(boolean black);
    }

    interface Presenter extends BasePresenter<View> {

        void requestInfo(int artistId, String artistName);

        void blackSomeOne(int userId, boolean black);

        void clearHistory(String conversationId);
    }
}
