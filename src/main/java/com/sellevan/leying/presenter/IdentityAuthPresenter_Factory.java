/*
 * Supplies IdentityAuthPresenter instances for injection; the single factory from create builds a
 * new presenter on every get, since the constructor takes no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class IdentityAuthPresenter_Factory implements Factory<IdentityAuthPresenter> {
  private static final IdentityAuthPresenter_Factory INSTANCE = new IdentityAuthPresenter_Factory();

  @Override
  public IdentityAuthPresenter get() {
    return provideInstance();
  }

  public static IdentityAuthPresenter provideInstance() {
    return new IdentityAuthPresenter();
  }

  public static IdentityAuthPresenter_Factory create() {
    return INSTANCE;
  }

  public static IdentityAuthPresenter newIdentityAuthPresenter() {
    return new IdentityAuthPresenter();
  }
}
