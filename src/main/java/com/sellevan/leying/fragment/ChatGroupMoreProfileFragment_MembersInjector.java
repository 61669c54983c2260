/*
 * Injects ChatGroupMoreProfileFragment with an EmptyPresenter for Dagger. Each injectMembers call
 * takes one value from the provider and passes it to the shared base-fragment presenter injection.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGroupMoreProfileFragment_MembersInjector
    implements MembersInjector<ChatGroupMoreProfileFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ChatGroupMoreProfileFragment_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatGroupMoreProfileFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ChatGroupMoreProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatGroupMoreProfileFragment instance) {
    // The provider is read on every injection, so whether instances share a presenter depends on
    // its binding.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
