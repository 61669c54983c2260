/*
 * Dagger factory for AccountDetailPresenter. create() hands out one static factory, and get(),
 * provideInstance() and newAccountDetailPresenter() each return a new presenter built with its
 * no-argument constructor.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AccountDetailPresenter_Factory implements Factory<AccountDetailPresenter> {
  private static final AccountDetailPresenter_Factory INSTANCE = new AccountDetailPresenter_Factory();

  @Override
  public AccountDetailPresenter get() {
    return provideInstance();
  }

  public static AccountDetailPresenter provideInstance() {
    return new AccountDetailPresenter();
  }

  public static AccountDetailPresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountDetailPresenter newAccountDetailPresenter() {
    return new AccountDetailPresenter();
  }
}
