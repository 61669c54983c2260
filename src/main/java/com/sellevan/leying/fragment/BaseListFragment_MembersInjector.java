/*
 * Member injector for any BaseListFragment parameterisation. injectMembers gets a presenter of
 * type T from the provider and stores it through MVPBaseFragment's static setter, the same path
 * AuthBaseFragment's injector takes. create only wraps the provider in a new injector.
 */
package com.sellevan.leying.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.presenter.BaseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<D, VH extends BaseViewHolder, T extends BaseListPresenter>
    implements MembersInjector<BaseListFragment<D, VH, T>> {
    private final Provider<T> mPresenterProvider;

    public BaseListFragment_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <D, VH extends BaseViewHolder, T extends BaseListPresenter>
    MembersInjector<BaseListFragment<D, VH, T>> create(Provider<T> mPresenterProvider) {
        return new BaseListFragment_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseListFragment<D, VH, T> instance) {
        MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
