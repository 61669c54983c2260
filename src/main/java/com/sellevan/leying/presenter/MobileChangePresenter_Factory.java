/*
 * Supplies MobileChangePresenter for injection: create() returns one shared stateless INSTANCE,
 * while get(), provideInstance() and newMobileChangePresenter() each build a new presenter with no
 * arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class MobileChangePresenter_Factory implements Factory<MobileChangePresenter> {
  private static final MobileChangePresenter_Factory INSTANCE = new MobileChangePresenter_Factory();

  @Override
  public MobileChangePresenter get() {
    return provideInstance();
  }

  public static MobileChangePresenter provideInstance() {
    return new MobileChangePresenter();
  }

  public static MobileChangePresenter_Factory create() {
    return INSTANCE;
  }

  public static MobileChangePresenter newMobileChangePresenter() {
    return new MobileChangePresenter();
  }
}
