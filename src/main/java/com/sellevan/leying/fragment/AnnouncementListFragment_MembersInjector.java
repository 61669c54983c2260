/*
 * Supplies AnnouncementListFragment with its presenter. Each injectMembers call takes one instance
 * from the provider and hands it to the shared base-fragment injector, which sets the fragment's
 * presenter field. create is a factory for the same object.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public AnnouncementListFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnnouncementListFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new AnnouncementListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementListFragment instance) {
    // get() runs on each injection, so whether fragments share a presenter depends on how the
    // provider is scoped.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
