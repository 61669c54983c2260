/*
 * Pairs a View that learns only whether a refresh succeeded with a Presenter that refreshes the
 * profile and handles clicks.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * PersonalFragmentContract
 */

public interface PersonalFragmentContract {

    interface View extends BaseView {
        void onRefreshFinished(boolean isSuccess);
    }

    interface Presenter extends BasePresenter<View> {
        void refreshProfile();

        /**
         * Takes the clicked view's id together with the login state.
         */
        void onViewClicked(int id, boolean loggedIn);
    }
}
