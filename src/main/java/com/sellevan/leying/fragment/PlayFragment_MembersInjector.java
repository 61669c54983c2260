/*
 * Injects a PlayFragment's presenter. Each injectMembers call asks the provider for a
 * PlayFragmentPresenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter, which
 * sets it on the fragment. The static create method only wraps the provider.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.PlayFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayFragment_MembersInjector implements MembersInjector<PlayFragment> {
  private final Provider<PlayFragmentPresenter> mPresenterProvider;

  public PlayFragment_MembersInjector(Provider<PlayFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayFragment> create(
      Provider<PlayFragmentPresenter> mPresenterProvider) {
    return new PlayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
