/*
 * Dagger factory for MyFavAnnouncementPresenter. create() always hands back the single static
 * factory, whereas get(), provideInstance() and newMyFavAnnouncementPresenter() each construct a
 * new presenter with its empty constructor, as it has no dependencies.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class MyFavAnnouncementPresenter_Factory
    implements Factory<MyFavAnnouncementPresenter> {
  private static final MyFavAnnouncementPresenter_Factory INSTANCE =
      new MyFavAnnouncementPresenter_Factory();

  @Override
  public MyFavAnnouncementPresenter get() {
    return provideInstance();
  }

  public static MyFavAnnouncementPresenter provideInstance() {
    return new MyFavAnnouncementPresenter();
  }

  public static MyFavAnnouncementPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyFavAnnouncementPresenter newMyFavAnnouncementPresenter() {
    return new MyFavAnnouncementPresenter();
  }
}
