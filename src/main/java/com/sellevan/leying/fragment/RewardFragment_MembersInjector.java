/*
 * Dagger members injector for RewardFragment. On each injectMembers call it takes one
 * EmptyPresenter from the provider and hands it to the base fragment's presenter injector, so the
 * fragment gets whatever instance the provider supplies.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardFragment_MembersInjector implements MembersInjector<RewardFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public RewardFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new RewardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
