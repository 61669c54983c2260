/*
 * Dagger members injector for AccountDetailMoreFragment. The static create method wraps a
 * presenter provider in a new injector, and injectMembers pulls a presenter from that provider and
 * passes it, with the fragment, to the shared MVPBaseFragment injector, which assigns the
 * fragment's mPresenter field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AccountDetailMorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailMoreFragment_MembersInjector implements MembersInjector<AccountDetailMoreFragment> {
  private final Provider<AccountDetailMorePresenter> mPresenterProvider;

  public AccountDetailMoreFragment_MembersInjector(Provider<AccountDetailMorePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountDetailMoreFragment> create(Provider<AccountDetailMorePresenter> mPresenterProvider) {
    return new AccountDetailMoreFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailMoreFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
