/*
 * Dagger members injector for GiftListFragment: it holds a GiftListPresenter provider and, when
 * injectMembers runs, passes a value from it to the shared base-fragment helper.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.GiftListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftListFragment_MembersInjector implements MembersInjector<GiftListFragment> {

    private final Provider<GiftListPresenter> mPresenterProvider;

    public GiftListFragment_MembersInjector(Provider<GiftListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GiftListFragment> create(Provider<GiftListPresenter> mPresenterProvider) {
        return new GiftListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GiftListFragment instance) {
        // Calls get() on every injection, so whether fragments share one presenter depends on how
        // the provider is scoped.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
