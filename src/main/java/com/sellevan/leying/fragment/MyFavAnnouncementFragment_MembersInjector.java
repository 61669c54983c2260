/*
 * Supplies a MyFavAnnouncementFragment with its presenter. injectMembers asks the Provider for a
 * MyFavAnnouncementPresenter on each call and passes it to MVPBaseFragment_MembersInjector, which
 * sets the presenter field. create is a static factory equivalent to the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.MyFavAnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavAnnouncementFragment_MembersInjector implements MembersInjector<MyFavAnnouncementFragment> {
  private final Provider<MyFavAnnouncementPresenter> mPresenterProvider;

  public MyFavAnnouncementFragment_MembersInjector(Provider<MyFavAnnouncementPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFavAnnouncementFragment> create(Provider<MyFavAnnouncementPresenter> mPresenterProvider) {
    return new MyFavAnnouncementFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFavAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
