/*
 * Dagger factory for AnnouncementPresenter. create() gives the single static factory, and get(),
 * provideInstance() and newAnnouncementPresenter() each create a new presenter instance.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AnnouncementPresenter_Factory implements Factory<AnnouncementPresenter> {
  private static final AnnouncementPresenter_Factory INSTANCE = new AnnouncementPresenter_Factory();

  @Override
  public AnnouncementPresenter get() {
    return provideInstance();
  }

  public static AnnouncementPresenter provideInstance() {
    return new AnnouncementPresenter();
  }

  public static AnnouncementPresenter_Factory create() {
    return INSTANCE;
  }

  public static AnnouncementPresenter newAnnouncementPresenter() {
    return new AnnouncementPresenter();
  }
}
