/*
 * Dagger factory for ArtistCenterProfilePresenter: create() returns one shared factory, and get()
 * delegates to provideInstance, which builds a new presenter each call.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistCenterProfilePresenter_Factory implements Factory<ArtistCenterProfilePresenter> {
  /**
   * Stateless apart from this field, so one instance is shared.
   */
  private static final ArtistCenterProfilePresenter_Factory INSTANCE = new ArtistCenterProfilePresenter_Factory();

  @Override
  public ArtistCenterProfilePresenter get() {
    return provideInstance();
  }

  public static ArtistCenterProfilePresenter provideInstance() {
    return new ArtistCenterProfilePresenter();
  }

  public static ArtistCenterProfilePresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Same construction as provideInstance, offered for direct use.
   */
  public static ArtistCenterProfilePresenter newArtistCenterProfilePresenter() {
    return new ArtistCenterProfilePresenter();
  }
}
