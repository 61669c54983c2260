/*
 * Supplies an ArtistSettledFirstStepFragment with its presenter: create wraps a Provider of
 * ArtistSettledPresenter, and injectMembers takes one value from it per call and passes it, with
 * the fragment, to MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistSettledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSettledFirstStepFragment_MembersInjector implements MembersInjector<ArtistSettledFirstStepFragment> {
  private final Provider<ArtistSettledPresenter> mPresenterProvider;

  public ArtistSettledFirstStepFragment_MembersInjector(
      Provider<ArtistSettledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSettledFirstStepFragment> create(
      Provider<ArtistSettledPresenter> mPresenterProvider) {
    return new ArtistSettledFirstStepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSettledFirstStepFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
