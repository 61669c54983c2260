/*
 * Pairs a View notified by onConfigLoad with a Presenter offering requestConfig and getCoverImage,
 * which returns a String directly.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * SplashContract
 */

public interface SplashContract {

    interface View extends BaseView {
        void onConfigLoad();
    }

    interface Presenter extends BasePresenter<View> {
        void requestConfig();

        String getCoverImage();
    }
}
