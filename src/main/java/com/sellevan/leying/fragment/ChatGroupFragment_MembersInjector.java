/*
 * Injects ChatGroupFragment with an EmptyPresenter for Dagger. Each injectMembers call takes a
 * value from the provider and hands it to the base fragment's presenter injection.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGroupFragment_MembersInjector
    implements MembersInjector<ChatGroupFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ChatGroupFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatGroupFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ChatGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatGroupFragment instance) {
    // The provider is read on every injection, so whether fragments share a presenter depends on
    // how it is bound.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
