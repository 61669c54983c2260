/*
 * Dagger factory for ProfileModifyPresenter. create() returns the static factory instance; get(),
 * provideInstance() and newProfileModifyPresenter() each build a fresh presenter with no injected
 * dependencies.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ProfileModifyPresenter_Factory implements Factory<ProfileModifyPresenter> {
  private static final ProfileModifyPresenter_Factory INSTANCE =
      new ProfileModifyPresenter_Factory();

  @Override
  public ProfileModifyPresenter get() {
    return provideInstance();
  }

  public static ProfileModifyPresenter provideInstance() {
    return new ProfileModifyPresenter();
  }

  public static ProfileModifyPresenter_Factory create() {
    return INSTANCE;
  }

  public static ProfileModifyPresenter newProfileModifyPresenter() {
    return new ProfileModifyPresenter();
  }
}
