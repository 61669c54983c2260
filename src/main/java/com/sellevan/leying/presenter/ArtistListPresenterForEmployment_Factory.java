/*
 * Dagger factory for ArtistListPresenterForEmployment: create() returns one shared, stateless
 * factory, and both get() and newArtistListPresenterForEmployment construct a new presenter with
 * no dependencies each time they are called.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

/**
 * Class for Dagger Android.
 */
@SuppressWarnings("all")
public final class ArtistListPresenterForEmployment_Factory implements Factory<ArtistListPresenterForEmployment> {
  private static final ArtistListPresenterForEmployment_Factory INSTANCE = new ArtistListPresenterForEmployment_Factory();

  @Override
  public ArtistListPresenterForEmployment get() {
    return provideInstance();
  }

  public static ArtistListPresenterForEmployment provideInstance() {
    return new ArtistListPresenterForEmployment();
  }

  public static ArtistListPresenterForEmployment_Factory create() {
    return INSTANCE;
  }

  public static ArtistListPresenterForEmployment newArtistListPresenterForEmployment() {
    return new ArtistListPresenterForEmployment();
  }
}
