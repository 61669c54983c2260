/*
 * Dagger factory for ArtistReportPresenter: one shared factory from create(), while get() and
 * newArtistReportPresenter each construct a new presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistReportPresenter_Factory implements Factory<ArtistReportPresenter> {
  private static final ArtistReportPresenter_Factory INSTANCE = new ArtistReportPresenter_Factory();

  @Override
  public ArtistReportPresenter get() {
    return provideInstance();
  }

  public static ArtistReportPresenter provideInstance() {
    return new ArtistReportPresenter();
  }

  public static ArtistReportPresenter_Factory create() {
    return INSTANCE;
  }

  public static ArtistReportPresenter newArtistReportPresenter() {
    return new ArtistReportPresenter();
  }
}
