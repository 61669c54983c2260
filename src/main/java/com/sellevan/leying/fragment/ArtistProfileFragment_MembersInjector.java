/*
 * Gives an ArtistProfileFragment its presenter: each injectMembers call takes an EmptyPresenter
 * from the held provider and assigns it through the common MVPBaseFragment injection helper.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistProfileFragment_MembersInjector implements MembersInjector<ArtistProfileFragment> {
    private final Provider<EmptyPresenter> mPresenterProvider;

    public ArtistProfileFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistProfileFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
        return new ArtistProfileFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistProfileFragment instance) {
        // One provider get() per injection, so instance sharing follows the provider's scope.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
