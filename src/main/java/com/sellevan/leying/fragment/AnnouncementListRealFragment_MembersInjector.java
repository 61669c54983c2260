/*
 * Supplies AnnouncementListRealFragment with its presenter. Each injectMembers call takes a value
 * from the provider via get() and passes it to the shared base-fragment injector, which sets the
 * presenter field. create builds the same injector as the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AnnouncementListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementListRealFragment_MembersInjector implements MembersInjector<AnnouncementListRealFragment> {
  private final Provider<AnnouncementListPresenter> mPresenterProvider;

  public AnnouncementListRealFragment_MembersInjector(Provider<AnnouncementListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnnouncementListRealFragment> create(Provider<AnnouncementListPresenter> mPresenterProvider) {
    return new AnnouncementListRealFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementListRealFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
