/*
 * Dagger members injector for the profile fragment, built like the photo fragment's. injectMembers
 * takes a presenter from the provider and passes it, with the fragment, to the shared
 * base-fragment injector to fill its presenter field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistCenterProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistCenterProfileFragment_MembersInjector implements MembersInjector<ArtistCenterProfileFragment> {
    private final Provider<ArtistCenterProfilePresenter> mPresenterProvider;

    public ArtistCenterProfileFragment_MembersInjector(Provider<ArtistCenterProfilePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistCenterProfileFragment> create(
            Provider<ArtistCenterProfilePresenter> mPresenterProvider) {
        return new ArtistCenterProfileFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistCenterProfileFragment instance) {
        // The provider is consulted on each injection, so injecting one fragment twice asks for a
        // presenter twice.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
