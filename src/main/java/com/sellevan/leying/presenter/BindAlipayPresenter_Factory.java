/*
 * Supplies BindAlipayPresenter objects through dagger's Factory interface; get, provideInstance
 * and newBindAlipayPresenter each build a fresh presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class BindAlipayPresenter_Factory implements Factory<BindAlipayPresenter> {
  /**
   * The factory holds no state, so create() hands this one instance to every caller.
   */
  private static final BindAlipayPresenter_Factory INSTANCE = new BindAlipayPresenter_Factory();

  @Override
  public BindAlipayPresenter get() {
    return provideInstance();
  }

  public static BindAlipayPresenter provideInstance() {
    return new BindAlipayPresenter();
  }

  public static BindAlipayPresenter_Factory create() {
    return INSTANCE;
  }

  public static BindAlipayPresenter newBindAlipayPresenter() {
    return new BindAlipayPresenter();
  }
}
