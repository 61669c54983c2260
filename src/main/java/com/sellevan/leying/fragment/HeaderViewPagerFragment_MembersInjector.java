/*
 * Generic Dagger members injector for any HeaderViewPagerFragment subclass: the presenter type T
 * is fixed by whoever calls create, and injectMembers hands the fragment plus a value from the
 * provider to the base-fragment helper.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderViewPagerFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<HeaderViewPagerFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public HeaderViewPagerFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, letting T be inferred from the
   * provider's type.
   */
  public static <T extends BasePresenter> MembersInjector<HeaderViewPagerFragment<T>>
      create(Provider<T> mPresenterProvider) {
    return new HeaderViewPagerFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeaderViewPagerFragment<T> instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
