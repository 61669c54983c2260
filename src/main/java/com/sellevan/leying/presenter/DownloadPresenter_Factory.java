/*
 * Supplies DownloadPresenter instances for injection; create returns one shared factory, and get
 * builds a new presenter on each call.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private static final DownloadPresenter_Factory INSTANCE = new DownloadPresenter_Factory();

  @Override
  public DownloadPresenter get() {
    return provideInstance();
  }

  public static DownloadPresenter provideInstance() {
    return new DownloadPresenter();
  }

  public static DownloadPresenter_Factory create() {
    return INSTANCE;
  }

  public static DownloadPresenter newDownloadPresenter() {
    return new DownloadPresenter();
  }
}
