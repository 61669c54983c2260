/*
 * Dagger members injector for ChooseTypeFragment. Each injectMembers call asks the provider for an
 * AnnouncementPublishPresenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter.
 * The provider is fixed at construction, and create is a static factory around the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseTypeFragment_MembersInjector implements MembersInjector<ChooseTypeFragment> {
  private final Provider<AnnouncementPublishPresenter> mPresenterProvider;

  public ChooseTypeFragment_MembersInjector(Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseTypeFragment> create(Provider<AnnouncementPublishPresenter> mPresenterProvider) {
    return new ChooseTypeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseTypeFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
