/*
 * Supplies Dagger with member injection for ArtistSettledSecondStepFragment: injectMembers asks
 * the Provider<EmptyPresenter> for a presenter and hands it to
 * MVPBaseFragment_MembersInjector.injectMPresenter, which sets the base fragment's presenter
 * field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSettledSecondStepFragment_MembersInjector
    implements MembersInjector<ArtistSettledSecondStepFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ArtistSettledSecondStepFragment_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSettledSecondStepFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ArtistSettledSecondStepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSettledSecondStepFragment instance) {
    // The provider is called on every injection, so its binding's scope decides whether instances
    // are shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
