/*
 * Supplies a BindAlipayFragment with its presenter: create wraps the given provider, and each
 * injectMembers call takes a value from it and passes it to the shared presenter setter in
 * MVPBaseFragment_MembersInjector.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.BindAlipayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindAlipayFragment_MembersInjector implements MembersInjector<BindAlipayFragment> {
  private final Provider<BindAlipayPresenter> mPresenterProvider;

  public BindAlipayFragment_MembersInjector(Provider<BindAlipayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindAlipayFragment> create(
      Provider<BindAlipayPresenter> mPresenterProvider) {
    return new BindAlipayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindAlipayFragment instance) {
    // The provider is asked again on every call, so whether fragments share one presenter depends
    // on the provider's scope.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
