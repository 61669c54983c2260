/*
 * Dagger factory for ArtistListPresenter: a single shared factory from create(); get() and
 * newArtistListPresenter each build a fresh presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistListPresenter_Factory implements Factory<ArtistListPresenter> {
  private static final ArtistListPresenter_Factory INSTANCE = new ArtistListPresenter_Factory();

  @Override
  public ArtistListPresenter get() {
    return provideInstance();
  }

  public static ArtistListPresenter provideInstance() {
    return new ArtistListPresenter();
  }

  public static ArtistListPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistListPresenter newArtistListPresenter() {
    return new ArtistListPresenter();
  }
}
