/*
 * Dagger members injector for IdentityAuthStepFirstFragment; each injectMembers call takes a value
 * from the IdentityAuthStepPresenter provider and passes it, with the fragment, to the
 * base-fragment helper, and create is a static factory equal to the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.IdentityAuthStepPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityAuthStepFirstFragment_MembersInjector
    implements MembersInjector<IdentityAuthStepFirstFragment> {
  private final Provider<IdentityAuthStepPresenter> mPresenterProvider;

  public IdentityAuthStepFirstFragment_MembersInjector(
      Provider<IdentityAuthStepPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IdentityAuthStepFirstFragment> create(
      Provider<IdentityAuthStepPresenter> mPresenterProvider) {
    return new IdentityAuthStepFirstFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IdentityAuthStepFirstFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
