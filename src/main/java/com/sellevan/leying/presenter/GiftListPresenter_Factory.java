/*
 * Supplies GiftListPresenter instances for injection; create returns one shared factory, and get
 * makes a new presenter on each call.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class GiftListPresenter_Factory implements Factory<GiftListPresenter> {
  private static final GiftListPresenter_Factory INSTANCE = new GiftListPresenter_Factory();

  @Override
  public GiftListPresenter get() {
    return provideInstance();
  }

  public static GiftListPresenter provideInstance() {
    return new GiftListPresenter();
  }

  public static GiftListPresenter_Factory create() {
    return INSTANCE;
  }

  public static GiftListPresenter newGiftListPresenter() {
    return new GiftListPresenter();
  }
}
