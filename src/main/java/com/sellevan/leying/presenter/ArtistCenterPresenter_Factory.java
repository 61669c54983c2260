/*
 * Dagger factory for ArtistCenterPresenter: one shared factory instance is handed out by create(),
 * and every get() builds a fresh presenter through its no-argument constructor.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistCenterPresenter_Factory implements Factory<ArtistCenterPresenter> {
  /**
   * The factory has no fields but this one, so one instance serves all callers.
   */
  private static final ArtistCenterPresenter_Factory INSTANCE = new ArtistCenterPresenter_Factory();

  @Override
  public ArtistCenterPresenter get() {
    return provideInstance();
  }

  /**
   * Each call returns a new presenter, so nothing here keeps one presenter across calls.
   */
  public static ArtistCenterPresenter provideInstance() {
    return new ArtistCenterPresenter();
  }

  public static ArtistCenterPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistCenterPresenter newArtistCenterPresenter() {
    return new ArtistCenterPresenter();
  }
}
