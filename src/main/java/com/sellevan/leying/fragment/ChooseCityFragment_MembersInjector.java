/*
 * Supplies ChooseCityFragment with an AnnouncementPublishPresenter from its provider and passes it
 * to the base fragment's presenter injector. The presenter type comes from the
 * announcement-publish base class, and the provider is asked again on each injectMembers call.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCityFragment_MembersInjector implements
    MembersInjector<ChooseCityFragment> {
  private final Provider<AnnouncementPublishPresenter> mPresenterProvider;

  public ChooseCityFragment_MembersInjector(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseCityFragment> create(
      Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    return new ChooseCityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseCityFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
