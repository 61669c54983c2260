/*
 * Dagger factory for SplashPresenter: get(), provideInstance() and newSplashPresenter() each build
 * a new presenter, while create() hands out the one shared factory.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * It holds no state, so this single instance serves every caller.
   */
  private static final SplashPresenter_Factory INSTANCE = new SplashPresenter_Factory();

  @Override
  public SplashPresenter get() {
    return provideInstance();
  }

  public static SplashPresenter provideInstance() {
    return new SplashPresenter();
  }

  public static SplashPresenter_Factory create() {
    return INSTANCE;
  }

  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
