/*
 * Performs Dagger member injection for AnnouncementPublishSalarySelectFragment: each injectMembers
 * call asks the provider for an EmptyPresenter and passes it to
 * MVPBaseFragment_MembersInjector.injectMPresenter together with the instance. create is a static
 * factory equivalent to the constructor.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementPublishSalarySelectFragment_MembersInjector
    implements MembersInjector<AnnouncementPublishSalarySelectFragment> {
  /**
   * Queried on every injection, so the provider's own scoping decides whether presenters are
   * shared.
   */
  private final Provider<EmptyPresenter> mPresenterProvider;

  public AnnouncementPublishSalarySelectFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnnouncementPublishSalarySelectFragment> create(Provider<EmptyPresenter> mPresenterProvider) {
      return new AnnouncementPublishSalarySelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementPublishSalarySelectFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
