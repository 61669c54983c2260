/*
 * Dagger factory for PasswordPresenter. create() yields the single static factory; get(),
 * provideInstance() and newPasswordPresenter() each return a newly constructed presenter, since
 * none of its fields are injected.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  private static final PasswordPresenter_Factory INSTANCE = new PasswordPresenter_Factory();

  @Override
  public PasswordPresenter get() {
    return provideInstance();
  }

  public static PasswordPresenter provideInstance() {
    return new PasswordPresenter();
  }

  public static PasswordPresenter_Factory create() {
    return INSTANCE;
  }

  public static PasswordPresenter newPasswordPresenter() {
    return new PasswordPresenter();
  }
}
