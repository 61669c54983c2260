/*
 * Supplies ChargePresenter objects through dagger's Factory interface; every getter builds a new
 * presenter, while create() returns the single stateless factory held in INSTANCE.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ChargePresenter_Factory implements Factory<ChargePresenter> {
  private static final ChargePresenter_Factory INSTANCE = new ChargePresenter_Factory();

  @Override
  public ChargePresenter get() {
    return provideInstance();
  }

  public static ChargePresenter provideInstance() {
    return new ChargePresenter();
  }

  public static ChargePresenter_Factory create() {
    return INSTANCE;
  }

  public static ChargePresenter newChargePresenter() {
    return new ChargePresenter();
  }
}
