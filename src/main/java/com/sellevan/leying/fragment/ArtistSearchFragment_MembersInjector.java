/*
 * Supplies an ArtistSearchFragment with its presenter: create wraps a Provider, and each
 * injectMembers call takes an ArtistSearchPresenter from that Provider and passes it, with the
 * fragment, to MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistSearchFragment_MembersInjector implements MembersInjector<ArtistSearchFragment> {
  private final Provider<ArtistSearchPresenter> mPresenterProvider;

  public ArtistSearchFragment_MembersInjector(Provider<ArtistSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistSearchFragment> create(
      Provider<ArtistSearchPresenter> mPresenterProvider) {
    return new ArtistSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistSearchFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
