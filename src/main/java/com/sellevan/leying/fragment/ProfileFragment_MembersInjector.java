/*
 * Gives a ProfileFragment its presenter through Dagger's MembersInjector. create wraps a provider,
 * and injectMembers takes one presenter from it and passes it to the base fragment's presenter
 * injection helper.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> mPresenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> mPresenterProvider) {
    return new ProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // get() is called on each injection, so the provider's scope decides whether the presenter is
    // shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
