/*
 * Injects ChatListFragment with a ChatListPresenter for Dagger. Each injectMembers call takes one
 * value from the provider and passes it to the base fragment's presenter injection.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ChatListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragment_MembersInjector
    implements MembersInjector<ChatListFragment> {
  private final Provider<ChatListPresenter> mPresenterProvider;

  public ChatListFragment_MembersInjector(Provider<ChatListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatListFragment> create(
      Provider<ChatListPresenter> mPresenterProvider) {
    return new ChatListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // The provider is read on every injection, so whether fragments share a presenter depends on
    // its binding.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
