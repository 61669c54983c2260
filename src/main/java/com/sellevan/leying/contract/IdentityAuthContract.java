/*
 * Pairs a View and a Presenter with the single void request checkAuthStatus; the View takes an
 * Authentication in onCheckFinished and exposes its current SupportFragment to the Presenter.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.presenter.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * IdentityAuthContract
 */

public interface IdentityAuthContract {

    interface View extends BaseView {
        void onCheckFinished(Authentication authentication);
        SupportFragment getCurrentFragment();
    }

    interface Presenter extends BasePresenter<View> {
        void checkAuthStatus();
    }
}
