/*
 * Supplies the notification fragment's dependency. Each injectMembers call takes a
 * SettingPresenter from the provider and hands it, with the fragment, to
 * MVPBaseFragment_MembersInjector.injectMPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingFragment_MembersInjector
    implements MembersInjector<NotificationSettingFragment> {
  private final Provider<SettingPresenter> mPresenterProvider;

  public NotificationSettingFragment_MembersInjector(
      Provider<SettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This factory only wraps the provider; no presenter is obtained until injectMembers runs.
   */
  public static MembersInjector<NotificationSettingFragment> create(
      Provider<SettingPresenter> mPresenterProvider) {
    return new NotificationSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
