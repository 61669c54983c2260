/*
 * Dagger members injector for AccountDetailFragment. create wraps a presenter provider, and
 * injectMembers takes a presenter from that provider and hands it to the shared MVPBaseFragment
 * injector, which sets the fragment's mPresenter field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AccountDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailFragment_MembersInjector implements MembersInjector<AccountDetailFragment> {
  private final Provider<AccountDetailPresenter> mPresenterProvider;

  public AccountDetailFragment_MembersInjector(Provider<AccountDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountDetailFragment> create(Provider<AccountDetailPresenter> mPresenterProvider) {
    return new AccountDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
