/*
 * Dagger member injector for ArtistFragment: injectMembers fetches an ArtistPresenter from the
 * stored provider and passes it, together with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistFragment_MembersInjector implements MembersInjector<ArtistFragment> {
  private final Provider<ArtistPresenter> mPresenterProvider;

  public ArtistFragment_MembersInjector(Provider<ArtistPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistFragment> create(
      Provider<ArtistPresenter> mPresenterProvider) {
    return new ArtistFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistFragment instance) {
    // A presenter is fetched from the provider on each injection call, never cached in this
    // injector.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
