package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistPhotoFragment_MembersInjector implements MembersInjector<ArtistPhotoFragment> {
    private final Provider<EmptyPresenter> mPresenterProvider;

    public ArtistPhotoFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistPhotoFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
        return new ArtistPhotoFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistPhotoFragment instance) {
        // The presenter comes from the provider on each injection and is set through the base
        // fragment's injector, the same path every fragment here uses.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
