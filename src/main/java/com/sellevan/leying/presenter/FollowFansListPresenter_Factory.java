/*
 * Supplies FollowFansListPresenter instances for injection; the shared factory from create builds
 * a new presenter on every get, since the constructor takes no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class FollowFansListPresenter_Factory implements Factory<FollowFansListPresenter> {
  private static final FollowFansListPresenter_Factory INSTANCE =
      new FollowFansListPresenter_Factory();

  @Override
  public FollowFansListPresenter get() {
    return provideInstance();
  }

  public static FollowFansListPresenter provideInstance() {
    return new FollowFansListPresenter();
  }

  public static FollowFansListPresenter_Factory create() {
    return INSTANCE;
  }

  public static FollowFansListPresenter newFollowFansListPresenter() {
    return new FollowFansListPresenter();
  }
}
