/*
 * Declares a View with no extra methods and a Presenter whose only added request is checkVersion.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * HomeContract
 */

public interface HomeContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void checkVersion();
    }
}
