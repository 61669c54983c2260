/*
 * Gives an AnnouncementCitySelectFragment its EmptyPresenter by taking one from the stored
 * provider and handing it to the base fragment's presenter injector.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementCitySelectFragment_MembersInjector
    implements MembersInjector<AnnouncementCitySelectFragment> {
  /**
   * Asked once per injectMembers call; whether each call yields a new presenter depends on how the
   * provider is bound.
   */
  private final Provider<EmptyPresenter> mPresenterProvider;

  public AnnouncementCitySelectFragment_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnnouncementCitySelectFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new AnnouncementCitySelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementCitySelectFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
