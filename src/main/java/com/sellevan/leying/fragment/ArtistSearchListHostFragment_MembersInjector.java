/*
 * Supplies an ArtistSearchListHostFragment with its presenter: create wraps a Provider of
 * EmptyPresenter, and each injectMembers call takes a value from it and passes it to
 * MVPBaseFragment_MembersInjector.injectMPresenter, the same path the other fragments here use.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSearchListHostFragment_MembersInjector implements MembersInjector<ArtistSearchListHostFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ArtistSearchListHostFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSearchListHostFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ArtistSearchListHostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSearchListHostFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
