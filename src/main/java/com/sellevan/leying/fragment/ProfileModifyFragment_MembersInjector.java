/*
 * Gives a ProfileModifyFragment its presenter through Dagger's MembersInjector. create wraps a
 * provider, and injectMembers takes one presenter from it and passes it to the shared
 * base-fragment injection helper, the same path that ProfileFragment's injector uses.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ProfileModifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileModifyFragment_MembersInjector
    implements MembersInjector<ProfileModifyFragment> {
  private final Provider<ProfileModifyPresenter> mPresenterProvider;

  public ProfileModifyFragment_MembersInjector(
      Provider<ProfileModifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileModifyFragment> create(
      Provider<ProfileModifyPresenter> mPresenterProvider) {
    return new ProfileModifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileModifyFragment instance) {
    // get() runs on each injection, so whether the presenter is new or shared depends on the
    // provider's scope.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
