package com.sellevan.leying.navigate;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new Navigator; the component keeps one through DoubleCheck.
 */
public final class Navigator_Factory implements Factory<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return provideInstance();
  }

  public static Navigator provideInstance() {
    return new Navigator();
  }

  public static Navigator_Factory create() {
    return INSTANCE;
  }

  public static Navigator newNavigator() {
    return new Navigator();
  }
}
