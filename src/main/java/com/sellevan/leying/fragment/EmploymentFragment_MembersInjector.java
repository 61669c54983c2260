/*
 * Dagger members injector for EmploymentFragment. injectMembers asks the provider for an
 * EmptyPresenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter. The provider
 * is fixed at construction, and create is a static factory around the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmploymentFragment_MembersInjector implements MembersInjector<EmploymentFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public EmploymentFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmploymentFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new EmploymentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EmploymentFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
