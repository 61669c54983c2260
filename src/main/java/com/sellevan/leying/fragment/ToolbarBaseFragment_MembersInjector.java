/*
 * Supplies the presenter to a ToolbarBaseFragment of any presenter type T. injectMembers asks the
 * provider for a presenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter, so
 * each injection receives whatever the provider returns at that call.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolbarBaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<ToolbarBaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public ToolbarBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<ToolbarBaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new ToolbarBaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(ToolbarBaseFragment<T> instance) {
    MVPBaseFragment_MembersInjector.<T>injectMPresenter(instance, mPresenterProvider.get());
  }
}
