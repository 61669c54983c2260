/*
 * Supplies a FeedbackFragment with its SettingPresenter. It keeps a presenter Provider and, for
 * each injectMembers call, passes one presenter from it to the shared
 * MVPBaseFragment_MembersInjector setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<SettingPresenter> mPresenterProvider;

  public FeedbackFragment_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<SettingPresenter> mPresenterProvider) {
    return new FeedbackFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // get() runs on every injection; the provider's scope decides whether presenters are shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
