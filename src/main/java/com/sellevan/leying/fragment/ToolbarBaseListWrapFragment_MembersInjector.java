/*
 * Injects the EmptyPresenter into a ToolbarBaseListWrapFragment by passing the provider's
 * presenter to MVPBaseFragment_MembersInjector.injectMPresenter. Each injectMembers call asks the
 * provider again.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolbarBaseListWrapFragment_MembersInjector implements MembersInjector<ToolbarBaseListWrapFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ToolbarBaseListWrapFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<ToolbarBaseListWrapFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new ToolbarBaseListWrapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ToolbarBaseListWrapFragment instance) {
    MVPBaseFragment_MembersInjector.<EmptyPresenter>injectMPresenter(instance, mPresenterProvider.get());
  }
}
