/*
 * Dagger members injector for the photo fragment. On injectMembers it obtains a presenter from the
 * provider and passes it, together with the fragment, to the shared base-fragment injector to be
 * set as the fragment's presenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistCenterPhotoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistCenterPhotoFragment_MembersInjector implements MembersInjector<ArtistCenterPhotoFragment> {
    private final Provider<ArtistCenterPhotoPresenter> mPresenterProvider;

    public ArtistCenterPhotoFragment_MembersInjector(Provider<ArtistCenterPhotoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistCenterPhotoFragment> create(
            Provider<ArtistCenterPhotoPresenter> mPresenterProvider) {
        return new ArtistCenterPhotoFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistCenterPhotoFragment instance) {
        // The provider is called once per injection; whether that yields a new presenter depends
        // on the provider's scope.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
