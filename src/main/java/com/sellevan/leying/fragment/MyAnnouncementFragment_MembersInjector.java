package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.MyAnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAnnouncementFragment_MembersInjector implements MembersInjector<MyAnnouncementFragment> {
  private final Provider<MyAnnouncementPresenter> mPresenterProvider;

  public MyAnnouncementFragment_MembersInjector(Provider<MyAnnouncementPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAnnouncementFragment> create(Provider<MyAnnouncementPresenter> mPresenterProvider) {
    return new MyAnnouncementFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
