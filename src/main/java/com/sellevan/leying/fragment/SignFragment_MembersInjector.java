/*
 * Dagger member injector for SignFragment, with the same shape as SignFragment1's. Each
 * injectMembers call takes one EmptyPresenter from the provider and passes it to the base fragment
 * injector's presenter setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignFragment_MembersInjector implements MembersInjector<SignFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public SignFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new SignFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignFragment instance) {
    // get() runs on every injection, so injecting twice asks the provider twice.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
