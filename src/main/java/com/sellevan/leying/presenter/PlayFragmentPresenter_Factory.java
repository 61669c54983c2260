/*
 * Dagger factory for PlayFragmentPresenter. create() always gives the same static factory, while
 * get(), provideInstance() and newPlayFragmentPresenter() each return a new presenter made by its
 * empty constructor.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class PlayFragmentPresenter_Factory implements Factory<PlayFragmentPresenter> {
  private static final PlayFragmentPresenter_Factory INSTANCE =
      new PlayFragmentPresenter_Factory();

  @Override
  public PlayFragmentPresenter get() {
    return provideInstance();
  }

  public static PlayFragmentPresenter provideInstance() {
    return new PlayFragmentPresenter();
  }

  public static PlayFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PlayFragmentPresenter newPlayFragmentPresenter() {
    return new PlayFragmentPresenter();
  }
}
