/*
 * Supplies WithdrawalFragment's presenter. Each injectMembers call fetches one value from the
 * provider held since construction and hands it to
 * MVPBaseFragment_MembersInjector.injectMPresenter, which sets the fragment's mPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.WithdrawalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalFragment_MembersInjector implements MembersInjector<WithdrawalFragment> {
  private final Provider<WithdrawalPresenter> mPresenterProvider;

  public WithdrawalFragment_MembersInjector(Provider<WithdrawalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalFragment> create(
      Provider<WithdrawalPresenter> mPresenterProvider) {
    return new WithdrawalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
