/*
 * Supplies an ArtistListHostFragment with its presenter: each injectMembers call pulls an
 * EmptyPresenter from the provider and passes it to the shared MVPBaseFragment injection helper,
 * which assigns it to the fragment.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistListHostFragment_MembersInjector implements MembersInjector<ArtistListHostFragment> {
    private final Provider<EmptyPresenter> mPresenterProvider;

    public ArtistListHostFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ArtistListHostFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
        return new ArtistListHostFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ArtistListHostFragment instance) {
        // get() is called on every injection, so whether fragments share one presenter depends on
        // how the provider is scoped.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
