/*
 * Contract for presenters: a view is attached, and later detached.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.base.BaseView;

public interface BasePresenter<T extends BaseView>{

    void attachView(T view);

    void detachView();

}
