/*
 * Home-screen presenter whose checkVersion only writes a debug log line; it sends no request and
 * never touches the view.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.contract.HomeContract;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

    @Inject
    public HomePresenter() {

    }

    @Override
    public void checkVersion() {
        Logger.d("Home Presenter -> CheckVersion");
    }
}
