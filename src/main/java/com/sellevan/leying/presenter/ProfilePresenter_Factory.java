/*
 * Dagger factory for ProfilePresenter. create() returns the one static factory; get(),
 * provideInstance() and newProfilePresenter() each construct a new presenter, since it injects
 * nothing.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private static final ProfilePresenter_Factory INSTANCE = new ProfilePresenter_Factory();

  @Override
  public ProfilePresenter get() {
    return provideInstance();
  }

  public static ProfilePresenter provideInstance() {
    return new ProfilePresenter();
  }

  public static ProfilePresenter_Factory create() {
    return INSTANCE;
  }

  public static ProfilePresenter newProfilePresenter() {
    return new ProfilePresenter();
  }
}
