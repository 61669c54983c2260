/*
 * Dagger Factory for ArtistCenterPhotoPresenter. create() returns the single stateless INSTANCE,
 * while get(), provideInstance() and newArtistCenterPhotoPresenter() each build a new presenter,
 * so presenters are never shared between injections.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ArtistCenterPhotoPresenter_Factory implements Factory<ArtistCenterPhotoPresenter> {
  private static final ArtistCenterPhotoPresenter_Factory INSTANCE =
      new ArtistCenterPhotoPresenter_Factory();

  @Override
  public ArtistCenterPhotoPresenter get() {
    return provideInstance();
  }

  public static ArtistCenterPhotoPresenter provideInstance() {
    return new ArtistCenterPhotoPresenter();
  }

  public static ArtistCenterPhotoPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistCenterPhotoPresenter newArtistCenterPhotoPresenter() {
    return new ArtistCenterPhotoPresenter();
  }
}
