/*
 * Dagger members injector for IndexFragment. Each injectMembers call takes a presenter from the
 * provider and passes it to the base fragment's injector, which sets mPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.IndexFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
    private final Provider<IndexFragmentPresenter> mPresenterProvider;

    public IndexFragment_MembersInjector(Provider<IndexFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(IndexFragment instance) {
        // The provider decides whether each call yields a new presenter or a shared one.
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<IndexFragment> create(Provider<IndexFragmentPresenter> mPresenterProvider) {
        return new IndexFragment_MembersInjector(mPresenterProvider);
    }
}
