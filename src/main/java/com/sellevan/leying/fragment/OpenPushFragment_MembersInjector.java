/*
 * Supplies OpenPushFragment's dependency. Each injectMembers call takes an
 * AnnouncementPublishPresenter from the provider and hands it, with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenPushFragment_MembersInjector
    implements MembersInjector<OpenPushFragment> {
  private final Provider<AnnouncementPublishPresenter> mPresenterProvider;

  public OpenPushFragment_MembersInjector(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This factory only wraps the provider; no presenter is obtained until injectMembers runs.
   */
  public static MembersInjector<OpenPushFragment> create(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    return new OpenPushFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpenPushFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
