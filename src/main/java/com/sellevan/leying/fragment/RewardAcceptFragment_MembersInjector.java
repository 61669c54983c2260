/*
 * Supplies the presenter to a RewardAcceptFragment: injectMembers asks the provider for an
 * EmptyPresenter and hands it, with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardAcceptFragment_MembersInjector implements MembersInjector<RewardAcceptFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public RewardAcceptFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardAcceptFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new RewardAcceptFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardAcceptFragment instance) {
    // The provider is queried on every call, so whether fragments share a presenter depends on how
    // the provider was bound.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
