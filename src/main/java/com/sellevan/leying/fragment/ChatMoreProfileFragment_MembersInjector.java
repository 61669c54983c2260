/*
 * Injects a ChatMoreProfileFragment by taking a ChatMoreProfilePresenter from the provider and
 * handing it to the base fragment's presenter injector. The provider is asked on every
 * injectMembers call, so whether two fragments share a presenter depends on that provider's scope.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ChatMoreProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMoreProfileFragment_MembersInjector implements
    MembersInjector<ChatMoreProfileFragment> {
  private final Provider<ChatMoreProfilePresenter> mPresenterProvider;

  public ChatMoreProfileFragment_MembersInjector(
      Provider<ChatMoreProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatMoreProfileFragment> create(
      Provider<ChatMoreProfilePresenter> mPresenterProvider) {
    return new ChatMoreProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatMoreProfileFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
