/*
 * Dagger factory for ArtistSearchPresenter: a single shared factory from create(), and each get()
 * yields a new presenter, so cached hints are not shared between presenters.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistSearchPresenter_Factory implements Factory<ArtistSearchPresenter> {
  private static final ArtistSearchPresenter_Factory INSTANCE = new ArtistSearchPresenter_Factory();

  @Override
  public ArtistSearchPresenter get() {
    return provideInstance();
  }

  public static ArtistSearchPresenter provideInstance() {
    return new ArtistSearchPresenter();
  }

  public static ArtistSearchPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistSearchPresenter newArtistSearchPresenter() {
    return new ArtistSearchPresenter();
  }
}
