/*
 * Dagger Factory for AnnouncementPublishPresenter. create() returns the single stateless INSTANCE,
 * while get(), provideInstance() and newAnnouncementPublishPresenter() each build a new presenter
 * with the no-argument constructor, so presenters are never shared between injections.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AnnouncementPublishPresenter_Factory implements Factory<AnnouncementPublishPresenter> {
  private static final AnnouncementPublishPresenter_Factory INSTANCE =
      new AnnouncementPublishPresenter_Factory();

  @Override
  public AnnouncementPublishPresenter get() {
    return provideInstance();
  }

  public static AnnouncementPublishPresenter provideInstance() {
    return new AnnouncementPublishPresenter();
  }

  public static AnnouncementPublishPresenter_Factory create() {
    return INSTANCE;
  }

  public static AnnouncementPublishPresenter newAnnouncementPublishPresenter() {
    return new AnnouncementPublishPresenter();
  }
}
