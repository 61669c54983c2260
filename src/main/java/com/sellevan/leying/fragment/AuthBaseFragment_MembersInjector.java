/*
 * Fills the presenter of an AuthBaseFragment. Each injectMembers call asks the provider for an
 * AuthPresenter and stores it through MVPBaseFragment's static field setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthBaseFragment_MembersInjector implements MembersInjector<AuthBaseFragment> {

    private final Provider<AuthPresenter> mPresenterProvider;

    public AuthBaseFragment_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }


    public static MembersInjector<AuthBaseFragment> create(Provider<AuthPresenter> mPresenterProvider) {
        return new AuthBaseFragment_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(AuthBaseFragment instance) {
        // Provider.get is called on every injection, so whether fragments share a presenter
        // depends on how the provider is scoped.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
