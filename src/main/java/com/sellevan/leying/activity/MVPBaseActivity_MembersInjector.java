/*
 * Dagger injector that fills the generic mPresenter field of an MVPBaseActivity. injectMembers
 * takes one presenter from the provider, and the static injectMPresenter lets subclass injectors
 * such as DownloadBaseActivity's set the same field directly.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVPBaseActivity_MembersInjector<T extends BasePresenter>
        implements MembersInjector<MVPBaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public MVPBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<MVPBaseActivity<T>>
  create(Provider<T> mPresenterProvider) {
    return new MVPBaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MVPBaseActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      MVPBaseActivity<T> instance, T mPresenter) {
    // A direct field write, possible because this class is in the same package as the protected
    // field.
    instance.mPresenter = mPresenter;
  }
}
