/*
 * Supplies a FollowFansBlackFragment with its EmptyPresenter. It keeps a presenter Provider and,
 * for each injectMembers call, passes one presenter from it to the shared
 * MVPBaseFragment_MembersInjector setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFansBlackFragment_MembersInjector implements MembersInjector<FollowFansBlackFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public FollowFansBlackFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowFansBlackFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new FollowFansBlackFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowFansBlackFragment instance) {
    // get() runs on every injection; the provider's scope decides whether presenters are shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
