/*
 * Supplies InvitationFragment with its presenter. injectMembers takes one InvitationPresenter from
 * the provider held since construction and writes it into the fragment's inherited mPresenter
 * field through MVPBaseFragment_MembersInjector.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.InvitationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationFragment_MembersInjector implements MembersInjector<InvitationFragment> {
  private final Provider<InvitationPresenter> mPresenterProvider;

  public InvitationFragment_MembersInjector(Provider<InvitationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvitationFragment> create(
      Provider<InvitationPresenter> mPresenterProvider) {
    return new InvitationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvitationFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on that
    // provider.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
