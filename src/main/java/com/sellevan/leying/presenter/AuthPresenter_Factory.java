/*
 * Dagger factory for AuthPresenter; the constructor needs nothing, so get, provideInstance and
 * newAuthPresenter each build a new presenter, while create returns the single shared factory.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private static final AuthPresenter_Factory INSTANCE = new AuthPresenter_Factory();

  @Override
  public AuthPresenter get() {
    return provideInstance();
  }

  public static AuthPresenter provideInstance() {
    return new AuthPresenter();
  }

  public static AuthPresenter_Factory create() {
    return INSTANCE;
  }

  public static AuthPresenter newAuthPresenter() {
    return new AuthPresenter();
  }
}
