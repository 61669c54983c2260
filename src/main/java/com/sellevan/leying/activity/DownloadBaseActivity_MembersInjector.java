/*
 * Dagger members injector for DownloadBaseActivity. It keeps a presenter provider, and on
 * injectMembers it takes one presenter and writes it into the inherited mPresenter field through
 * MVPBaseActivity's static setter.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadBaseActivity_MembersInjector implements
        MembersInjector<DownloadBaseActivity> {
  private final Provider<DownloadPresenter> mPresenterProvider;

  public DownloadBaseActivity_MembersInjector(Provider<DownloadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadBaseActivity> create(Provider<DownloadPresenter> mPresenterProvider) {
    return new DownloadBaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadBaseActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on its
    // binding scope.
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
