/*
 * Supplies Dagger with member injection for ArtistSettledFourthStepFragment. The only injected
 * member is the presenter: it is taken from a Provider<ArtistSettledPresenter> when injectMembers
 * runs and passed to MVPBaseFragment_MembersInjector.injectMPresenter, which puts it into the
 * field the base fragment declares.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistSettledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSettledFourthStepFragment_MembersInjector
    implements MembersInjector<ArtistSettledFourthStepFragment> {
  private final Provider<ArtistSettledPresenter> mPresenterProvider;

  public ArtistSettledFourthStepFragment_MembersInjector(
      Provider<ArtistSettledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSettledFourthStepFragment> create(
      Provider<ArtistSettledPresenter> mPresenterProvider) {
    return new ArtistSettledFourthStepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSettledFourthStepFragment instance) {
    // The provider is asked at injection time rather than in the constructor, so the binding's
    // scope decides whether fragments share one presenter.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
