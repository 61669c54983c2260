/*
 * Dagger factory for AccountDetailMorePresenter. create() returns one shared factory, while get(),
 * provideInstance() and newAccountDetailMorePresenter() each build a new presenter through its
 * no-argument constructor.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AccountDetailMorePresenter_Factory implements Factory<AccountDetailMorePresenter> {
  /**
   * The factory has no fields to vary, so a single static instance serves every create() call.
   */
  private static final AccountDetailMorePresenter_Factory INSTANCE = new AccountDetailMorePresenter_Factory();

  @Override
  public AccountDetailMorePresenter get() {
    return provideInstance();
  }

  public static AccountDetailMorePresenter provideInstance() {
    return new AccountDetailMorePresenter();
  }

  public static AccountDetailMorePresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountDetailMorePresenter newAccountDetailMorePresenter() {
    return new AccountDetailMorePresenter();
  }
}
