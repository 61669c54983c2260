/*
 * Supplies a MoreEnrollFragment with its presenter. injectMembers asks the Provider for an
 * ArtistListPresenterForEmployment on each call and passes it to MVPBaseFragment_MembersInjector,
 * which sets the presenter field. create and the constructor only keep the provider.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.ArtistListPresenterForEmployment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreEnrollFragment_MembersInjector implements MembersInjector<MoreEnrollFragment> {
  private final Provider<ArtistListPresenterForEmployment> mPresenterProvider;

  public MoreEnrollFragment_MembersInjector(Provider<ArtistListPresenterForEmployment> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoreEnrollFragment> create(Provider<ArtistListPresenterForEmployment> mPresenterProvider) {
    return new MoreEnrollFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoreEnrollFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
