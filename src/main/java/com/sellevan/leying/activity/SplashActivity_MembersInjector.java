/*
 * Dagger members injector for SplashActivity. It is built through create or the constructor with a
 * SplashPresenter provider, and it writes into the presenter field declared on MVPBaseActivity.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fetches the presenter from the provider on each injectMembers call and sets it through
 * MVPBaseActivity's injection point.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> mPresenterProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> mPresenterProvider) {
        return new SplashActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // get() is called again for each activity injected, so whether activities share a
        // presenter depends on the provider passed in.
        MVPBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
