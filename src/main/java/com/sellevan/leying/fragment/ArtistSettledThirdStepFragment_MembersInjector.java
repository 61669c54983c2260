/*
 * Supplies Dagger with member injection for ArtistSettledThirdStepFragment: injectMembers takes a
 * presenter from the Provider<EmptyPresenter> and passes it to
 * MVPBaseFragment_MembersInjector.injectMPresenter, which sets the base fragment's presenter
 * field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSettledThirdStepFragment_MembersInjector
    implements MembersInjector<ArtistSettledThirdStepFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ArtistSettledThirdStepFragment_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSettledThirdStepFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ArtistSettledThirdStepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSettledThirdStepFragment instance) {
    // The provider is called on each injection, so sharing between fragments depends on its
    // binding's scope.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
