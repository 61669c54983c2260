/*
 * Supplies MobileChangeFragment with a MobileChangePresenter from the provider. It writes the
 * presenter into the inherited mPresenter field through MVPBaseFragment_MembersInjector.
 * MobileChangeFragment asks for this injection in initInject, which MVPBaseFragment runs in
 * onViewCreated before attaching the presenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.MobileChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileChangeFragment_MembersInjector implements MembersInjector<MobileChangeFragment> {
  private final Provider<MobileChangePresenter> mPresenterProvider;

  public MobileChangeFragment_MembersInjector(Provider<MobileChangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MobileChangeFragment> create(
      Provider<MobileChangePresenter> mPresenterProvider) {
    return new MobileChangeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MobileChangeFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
