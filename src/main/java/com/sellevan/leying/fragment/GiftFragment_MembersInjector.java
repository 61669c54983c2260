/*
 * Supplies a GiftFragment with its EmptyPresenter. It keeps a presenter Provider and, for each
 * injectMembers call, passes one presenter from it to the shared MVPBaseFragment_MembersInjector
 * setter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftFragment_MembersInjector implements MembersInjector<GiftFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public GiftFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GiftFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new GiftFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GiftFragment instance) {
    // get() runs on every injection; the provider's scope decides whether presenters are shared.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
