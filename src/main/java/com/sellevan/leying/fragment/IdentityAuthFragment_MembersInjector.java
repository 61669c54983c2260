/*
 * Dagger members injector for IdentityAuthFragment; injectMembers takes a value from the
 * IdentityAuthPresenter provider and passes it with the fragment to the base-fragment helper.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.IdentityAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityAuthFragment_MembersInjector
    implements MembersInjector<IdentityAuthFragment> {
  private final Provider<IdentityAuthPresenter> mPresenterProvider;

  public IdentityAuthFragment_MembersInjector(Provider<IdentityAuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<IdentityAuthFragment> create(
      Provider<IdentityAuthPresenter> mPresenterProvider) {
    return new IdentityAuthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IdentityAuthFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
