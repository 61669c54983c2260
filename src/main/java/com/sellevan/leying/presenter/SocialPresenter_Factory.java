/*
 * Dagger factory for SocialPresenter's no-argument @Inject constructor; create() returns one
 * shared factory, while get(), provideInstance() and newSocialPresenter() each build a new
 * presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class SocialPresenter_Factory implements Factory<SocialPresenter> {
  private static final SocialPresenter_Factory INSTANCE = new SocialPresenter_Factory();

  @Override
  public SocialPresenter get() {
    return provideInstance();
  }

  public static SocialPresenter provideInstance() {
    return new SocialPresenter();
  }

  public static SocialPresenter_Factory create() {
    return INSTANCE;
  }

  public static SocialPresenter newSocialPresenter() {
    return new SocialPresenter();
  }
}
