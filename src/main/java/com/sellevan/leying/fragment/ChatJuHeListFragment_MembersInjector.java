/*
 * Injects ChatJuHeListFragment with an EmptyPresenter for Dagger. Each injectMembers call takes
 * one value from the provider and passes it to the base-fragment presenter injection that the
 * other fragments use.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatJuHeListFragment_MembersInjector
    implements MembersInjector<ChatJuHeListFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ChatJuHeListFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatJuHeListFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ChatJuHeListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatJuHeListFragment instance) {
    // The provider is consulted on every call, so presenter sharing depends on how it is bound.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
