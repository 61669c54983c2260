/*
 * Dagger factory for AnnouncementListPresenter. One static factory is returned by create(), and
 * get(), provideInstance() and newAnnouncementListPresenter() each construct a fresh presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class AnnouncementListPresenter_Factory implements Factory<AnnouncementListPresenter> {
  private static final AnnouncementListPresenter_Factory INSTANCE = new AnnouncementListPresenter_Factory();

  @Override
  public AnnouncementListPresenter get() {
    return provideInstance();
  }

  public static AnnouncementListPresenter provideInstance() {
    return new AnnouncementListPresenter();
  }

  public static AnnouncementListPresenter_Factory create() {
    return INSTANCE;
  }

  public static AnnouncementListPresenter newAnnouncementListPresenter() {
    return new AnnouncementListPresenter();
  }
}
