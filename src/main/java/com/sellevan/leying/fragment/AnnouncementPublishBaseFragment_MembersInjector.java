/*
 * Fills the presenter field of an AnnouncementPublishBaseFragment: the constructor or create keeps
 * a provider, and each injectMembers call asks it for a presenter and passes that to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementPublishBaseFragment_MembersInjector
    implements MembersInjector<AnnouncementPublishBaseFragment> {
  private final Provider<AnnouncementPublishPresenter> mPresenterProvider;

  public AnnouncementPublishBaseFragment_MembersInjector(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnnouncementPublishBaseFragment> create(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    return new AnnouncementPublishBaseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementPublishBaseFragment instance) {
    // A fresh get() runs on every injection, so each fragment receives whatever the provider
    // returns at that moment.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
