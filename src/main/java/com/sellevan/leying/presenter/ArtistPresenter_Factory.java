/*
 * Dagger factory for ArtistPresenter: create() gives one shared factory, and get() builds a new
 * presenter each call.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistPresenter_Factory implements Factory<ArtistPresenter> {
  private static final ArtistPresenter_Factory INSTANCE = new ArtistPresenter_Factory();

  @Override
  public ArtistPresenter get() {
    return provideInstance();
  }

  public static ArtistPresenter provideInstance() {
    return new ArtistPresenter();
  }

  public static ArtistPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistPresenter newArtistPresenter() {
    return new ArtistPresenter();
  }
}
