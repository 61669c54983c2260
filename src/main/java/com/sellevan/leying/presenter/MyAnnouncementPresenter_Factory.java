/*
 * Dagger factory for MyAnnouncementPresenter. create() always returns the one static factory,
 * while get(), provideInstance() and newMyAnnouncementPresenter() each build a fresh presenter
 * through its no-argument constructor, since nothing is injected.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class MyAnnouncementPresenter_Factory implements Factory<MyAnnouncementPresenter> {
  private static final MyAnnouncementPresenter_Factory INSTANCE =
      new MyAnnouncementPresenter_Factory();

  @Override
  public MyAnnouncementPresenter get() {
    return provideInstance();
  }

  public static MyAnnouncementPresenter provideInstance() {
    return new MyAnnouncementPresenter();
  }

  public static MyAnnouncementPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyAnnouncementPresenter newMyAnnouncementPresenter() {
    return new MyAnnouncementPresenter();
  }
}
