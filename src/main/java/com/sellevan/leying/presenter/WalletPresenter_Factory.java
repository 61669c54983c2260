/*
 * Dagger factory for WalletPresenter's no-argument @Inject constructor; create() returns one
 * shared factory, while get(), provideInstance() and newWalletPresenter() each build a new
 * presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private static final WalletPresenter_Factory INSTANCE = new WalletPresenter_Factory();

  @Override
  public WalletPresenter get() {
    return provideInstance();
  }

  public static WalletPresenter provideInstance() {
    return new WalletPresenter();
  }

  public static WalletPresenter_Factory create() {
    return INSTANCE;
  }

  public static WalletPresenter newWalletPresenter() {
    return new WalletPresenter();
  }
}
