/*
 * Supplies LoginFragment with an AuthPresenter taken from the provider. It writes the presenter
 * into the inherited mPresenter field through MVPBaseFragment_MembersInjector, so mPresenter in a
 * LoginFragment holds an AuthPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AuthPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<AuthPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
