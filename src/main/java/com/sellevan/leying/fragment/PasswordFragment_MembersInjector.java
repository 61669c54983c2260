/*
 * Supplies PasswordFragment's dependency. Each injectMembers call takes a PasswordPresenter from
 * the provider and hands it, with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.PasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordFragment_MembersInjector
    implements MembersInjector<PasswordFragment> {
  private final Provider<PasswordPresenter> mPresenterProvider;

  public PasswordFragment_MembersInjector(Provider<PasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This factory only wraps the provider; no presenter is obtained until injectMembers runs.
   */
  public static MembersInjector<PasswordFragment> create(
      Provider<PasswordPresenter> mPresenterProvider) {
    return new PasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
