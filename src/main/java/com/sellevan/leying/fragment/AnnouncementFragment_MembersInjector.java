/*
 * Dagger member injector for AnnouncementFragment. It takes a presenter from the provider and
 * stores it through the base fragment's injector.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementFragment_MembersInjector implements MembersInjector<AnnouncementFragment> {
    private final Provider<AnnouncementPresenter> mPresenterProvider;

    public AnnouncementFragment_MembersInjector(Provider<AnnouncementPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AnnouncementFragment> create(Provider<AnnouncementPresenter> mPresenterProvider) {
        return new AnnouncementFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AnnouncementFragment instance) {
        // A new get() happens on each injection, and the provider decides whether that is a new
        // instance.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
