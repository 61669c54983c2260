/*
 * Supplies a FollowFansListFragment with its FollowFansListPresenter. It keeps a presenter
 * Provider and, for each injectMembers call, passes one presenter from it to the shared
 * MVPBaseFragment_MembersInjector setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.FollowFansListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFansListFragment_MembersInjector implements MembersInjector<FollowFansListFragment> {
  private final Provider<FollowFansListPresenter> mPresenterProvider;

  public FollowFansListFragment_MembersInjector(Provider<FollowFansListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowFansListFragment> create(
      Provider<FollowFansListPresenter> mPresenterProvider) {
    return new FollowFansListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowFansListFragment instance) {
    // get() runs on every injection; the provider's scope decides whether presenters are shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
