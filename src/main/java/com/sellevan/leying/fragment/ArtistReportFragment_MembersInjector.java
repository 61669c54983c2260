/*
 * Injects an ArtistReportFragment's presenter: injectMembers takes an ArtistReportPresenter from
 * the stored provider and passes it to the MVPBaseFragment helper that sets the fragment's
 * presenter field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistReportFragment_MembersInjector implements MembersInjector<ArtistReportFragment> {
    private final Provider<ArtistReportPresenter> mPresenterProvider;

    public ArtistReportFragment_MembersInjector(Provider<ArtistReportPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistReportFragment> create(Provider<ArtistReportPresenter> mPresenterProvider) {
        return new ArtistReportFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistReportFragment instance) {
        // The provider is consulted on each call; whether the same presenter comes back depends on
        // its scope.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
