/*
 * Declares a View and Presenter pair with no methods beyond those inherited from BaseView and
 * BasePresenter.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * EmptyContract
 */

public interface EmptyContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
