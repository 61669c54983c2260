/*
 * Dagger factory for ArtistSettledPresenter: the constructor takes no arguments, so get,
 * provideInstance and newArtistSettledPresenter each build a fresh presenter, while create hands
 * out one shared factory instance.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ArtistSettledPresenter_Factory implements Factory<ArtistSettledPresenter> {
  private static final ArtistSettledPresenter_Factory INSTANCE = new ArtistSettledPresenter_Factory();

  @Override
  public ArtistSettledPresenter get() {
    return provideInstance();
  }

  public static ArtistSettledPresenter provideInstance() {
    return new ArtistSettledPresenter();
  }

  public static ArtistSettledPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistSettledPresenter newArtistSettledPresenter() {
    return new ArtistSettledPresenter();
  }
}
