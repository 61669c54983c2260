/*
 * Writes a presenter into MVPBaseFragment's mPresenter field. The static injectMPresenter is what
 * the subclass injectors in this package call, each passing a presenter from its own provider.
 * injectMembers does the same with this injector's provider.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVPBaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<MVPBaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public MVPBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<MVPBaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new MVPBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MVPBaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(MVPBaseFragment<T> instance,
      T mPresenter) {
    // A direct assignment, which needs mPresenter to stay visible within this package.
    instance.mPresenter = mPresenter;
  }
}
