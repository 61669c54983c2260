/*
 * Dagger members injector for CompanyAuthFragment. injectMembers asks the provider for a
 * CompanyAuthPresenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter. The
 * provider is fixed at construction, and create is a static factory around the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.CompanyAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyAuthFragment_MembersInjector implements MembersInjector<CompanyAuthFragment> {
  private final Provider<CompanyAuthPresenter> mPresenterProvider;

  public CompanyAuthFragment_MembersInjector(Provider<CompanyAuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyAuthFragment> create(Provider<CompanyAuthPresenter> mPresenterProvider) {
    return new CompanyAuthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyAuthFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
