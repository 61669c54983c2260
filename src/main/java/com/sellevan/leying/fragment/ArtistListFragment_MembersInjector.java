/*
 * Dagger member injector for ArtistListFragment: each injectMembers call fetches an
 * ArtistListPresenter from the provider given at construction and hands it, with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistListFragment_MembersInjector
    implements MembersInjector<ArtistListFragment> {
  private final Provider<ArtistListPresenter> mPresenterProvider;

  public ArtistListFragment_MembersInjector(Provider<ArtistListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistListFragment> create(
      Provider<ArtistListPresenter> mPresenterProvider) {
    return new ArtistListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
