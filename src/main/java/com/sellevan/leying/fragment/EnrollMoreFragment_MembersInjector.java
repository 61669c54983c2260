/*
 * Supplies an EnrollMoreFragment with its EmptyPresenter. It keeps a presenter Provider and, for
 * each injectMembers call, hands one presenter from it to the shared
 * MVPBaseFragment_MembersInjector setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollMoreFragment_MembersInjector implements MembersInjector<EnrollMoreFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public EnrollMoreFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EnrollMoreFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new EnrollMoreFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EnrollMoreFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
