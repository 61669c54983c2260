/*
 * Supplies CompanyAuthPresenter instances for injection: the one shared factory returned by create
 * hands out a new presenter on every get, since the constructor takes no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class CompanyAuthPresenter_Factory implements Factory<CompanyAuthPresenter> {
  /**
   * The factory holds no state, so this one instance is returned to every caller of create.
   */
  private static final CompanyAuthPresenter_Factory INSTANCE = new CompanyAuthPresenter_Factory();

  @Override
  public CompanyAuthPresenter get() {
    return provideInstance();
  }

  public static CompanyAuthPresenter provideInstance() {
    return new CompanyAuthPresenter();
  }

  public static CompanyAuthPresenter_Factory create() {
    return INSTANCE;
  }

  public static CompanyAuthPresenter newCompanyAuthPresenter() {
    return new CompanyAuthPresenter();
  }
}
