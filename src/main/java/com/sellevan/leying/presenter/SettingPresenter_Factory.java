/*
 * Dagger factory for SettingPresenter's no-argument @Inject constructor; create() returns one
 * shared factory, while get(), provideInstance() and newSettingPresenter() each build a new
 * presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return provideInstance();
  }

  public static SettingPresenter provideInstance() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newSettingPresenter() {
    return new SettingPresenter();
  }
}
