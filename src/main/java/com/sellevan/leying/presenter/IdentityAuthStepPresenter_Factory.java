/*
 * Supplies IdentityAuthStepPresenter for injection: create() returns one shared stateless
 * INSTANCE, while get(), provideInstance() and newIdentityAuthStepPresenter() each build a new
 * presenter with no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class IdentityAuthStepPresenter_Factory implements Factory<IdentityAuthStepPresenter> {
  private static final IdentityAuthStepPresenter_Factory INSTANCE = new IdentityAuthStepPresenter_Factory();

  @Override
  public IdentityAuthStepPresenter get() {
    return provideInstance();
  }

  public static IdentityAuthStepPresenter provideInstance() {
    return new IdentityAuthStepPresenter();
  }

  public static IdentityAuthStepPresenter_Factory create() {
    return INSTANCE;
  }

  public static IdentityAuthStepPresenter newIdentityAuthStepPresenter() {
    return new IdentityAuthStepPresenter();
  }
}
