/*
 * Dagger member injector for SocialFragment. Each injectMembers call takes one SocialPresenter
 * from the stored provider and passes it to MVPBaseFragment_MembersInjector.injectMPresenter,
 * which fills the fragment's mPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.SocialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFragment_MembersInjector implements MembersInjector<SocialFragment> {
  private final Provider<SocialPresenter> mPresenterProvider;

  public SocialFragment_MembersInjector(Provider<SocialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SocialFragment> create(Provider<SocialPresenter> mPresenterProvider) {
    return new SocialFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
