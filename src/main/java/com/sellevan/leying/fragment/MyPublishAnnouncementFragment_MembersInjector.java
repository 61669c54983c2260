/*
 * Supplies a MyPublishAnnouncementFragment with its presenter. injectMembers asks the Provider for
 * a MyPublishAnnouncementPresenter on each call and passes it to MVPBaseFragment_MembersInjector,
 * which assigns the presenter field. The constructor and the static create both only store the
 * provider.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.MyPublishAnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPublishAnnouncementFragment_MembersInjector implements MembersInjector<MyPublishAnnouncementFragment> {
  private final Provider<MyPublishAnnouncementPresenter> mPresenterProvider;

  public MyPublishAnnouncementFragment_MembersInjector(Provider<MyPublishAnnouncementPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPublishAnnouncementFragment> create(Provider<MyPublishAnnouncementPresenter> mPresenterProvider) {
    return new MyPublishAnnouncementFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPublishAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
