/*
 * Injects the WalletPresenter into a WalletFragment. injectMembers fetches a presenter from the
 * provider and passes it to MVPBaseFragment_MembersInjector.injectMPresenter, asking the provider
 * again on every call.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<WalletPresenter> mPresenterProvider;

  public WalletFragment_MembersInjector(Provider<WalletPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<WalletFragment> create(
      Provider<WalletPresenter> mPresenterProvider) {
    return new WalletFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    MVPBaseFragment_MembersInjector.<WalletPresenter>injectMPresenter(instance, mPresenterProvider.get());
  }
}
