/*
 * Injects a ChooseEmployFragment with an ArtistListPresenterForEmployment from the provider,
 * passing it to the base fragment's presenter injector. The provider is asked on every
 * injectMembers call, so whether fragments share a presenter depends on that provider's scope.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistListPresenterForEmployment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseEmployFragment_MembersInjector implements
    MembersInjector<ChooseEmployFragment> {
  private final Provider<ArtistListPresenterForEmployment> mPresenterProvider;

  public ChooseEmployFragment_MembersInjector(
      Provider<ArtistListPresenterForEmployment> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseEmployFragment> create(
      Provider<ArtistListPresenterForEmployment> mPresenterProvider) {
    return new ChooseEmployFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseEmployFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
