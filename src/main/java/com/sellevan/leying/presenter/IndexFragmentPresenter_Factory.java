/*
 * Supplies IndexFragmentPresenter for injection: create() returns one shared stateless INSTANCE,
 * while get(), provideInstance() and newIndexFragmentPresenter() each build a new presenter with
 * no arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class IndexFragmentPresenter_Factory implements Factory<IndexFragmentPresenter> {
  private static final IndexFragmentPresenter_Factory INSTANCE = new IndexFragmentPresenter_Factory();

  @Override
  public IndexFragmentPresenter get() {
    return provideInstance();
  }

  public static IndexFragmentPresenter provideInstance() {
    return new IndexFragmentPresenter();
  }

  public static IndexFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static IndexFragmentPresenter newIndexFragmentPresenter() {
    return new IndexFragmentPresenter();
  }
}
