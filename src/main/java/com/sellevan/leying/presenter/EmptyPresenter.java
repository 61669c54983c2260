/*
 * Adds nothing to RxPresenter; it lets a view bound to EmptyContract receive an injected
 * presenter.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.contract.EmptyContract;

import javax.inject.Inject;

public class EmptyPresenter extends RxPresenter<EmptyContract.View> implements EmptyContract.Presenter{

    @Inject
    public EmptyPresenter() {

    }
}
