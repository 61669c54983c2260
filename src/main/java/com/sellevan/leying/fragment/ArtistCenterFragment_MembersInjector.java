/*
 * Supplies ArtistCenterFragment with its presenter during Dagger injection.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistCenterFragment_MembersInjector implements MembersInjector<ArtistCenterFragment> {
  private final Provider<ArtistCenterPresenter> mPresenterProvider;

  public ArtistCenterFragment_MembersInjector(Provider<ArtistCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistCenterFragment> create(
      Provider<ArtistCenterPresenter> mPresenterProvider) {
    return new ArtistCenterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistCenterFragment instance) {
    // Asks the provider for a presenter on each call and stores it through the base fragment's
    // injector; the fragment's mPresenter is set only once this runs.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
