/*
 * Empty presenter that only binds PlayFragmentContract.View to RxPresenter and adds no requests or
 * state.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.contract.PlayFragmentContract;

import javax.inject.Inject;

public class PlayFragmentPresenter extends RxPresenter<PlayFragmentContract.View> implements PlayFragmentContract.Presenter {

    @Inject
    public PlayFragmentPresenter() {
 	}

}
