/*
 * Supplies a ChargeFragment with its presenter: create wraps the provider, and injectMembers hands
 * a value from it to the shared presenter setter in MVPBaseFragment_MembersInjector.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ChargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeFragment_MembersInjector implements MembersInjector<ChargeFragment> {
  private final Provider<ChargePresenter> mPresenterProvider;

  public ChargeFragment_MembersInjector(Provider<ChargePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeFragment> create(
      Provider<ChargePresenter> mPresenterProvider) {
    return new ChargeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeFragment instance) {
    // A value is taken from the provider on each call; sharing between fragments depends on the
    // provider's scope.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
