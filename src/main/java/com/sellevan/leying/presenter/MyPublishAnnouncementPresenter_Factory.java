/*
 * Dagger factory for MyPublishAnnouncementPresenter. create() returns the shared static factory
 * every time. get(), provideInstance() and newMyPublishAnnouncementPresenter() each create a
 * separate presenter through the no-argument constructor, because the presenter needs no injected
 * values.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class MyPublishAnnouncementPresenter_Factory
    implements Factory<MyPublishAnnouncementPresenter> {
  private static final MyPublishAnnouncementPresenter_Factory INSTANCE =
      new MyPublishAnnouncementPresenter_Factory();

  @Override
  public MyPublishAnnouncementPresenter get() {
    return provideInstance();
  }

  public static MyPublishAnnouncementPresenter provideInstance() {
    return new MyPublishAnnouncementPresenter();
  }

  public static MyPublishAnnouncementPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyPublishAnnouncementPresenter newMyPublishAnnouncementPresenter() {
    return new MyPublishAnnouncementPresenter();
  }
}
