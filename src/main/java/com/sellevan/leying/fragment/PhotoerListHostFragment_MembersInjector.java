/*
 * Injects a PhotoerListHostFragment's presenter. Each injectMembers call asks the provider for an
 * EmptyPresenter and passes it to MVPBaseFragment_MembersInjector.injectMPresenter, which sets it
 * on the fragment. The fragment's initInject triggers this through its fragment component.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoerListHostFragment_MembersInjector implements MembersInjector<PhotoerListHostFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public PhotoerListHostFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoerListHostFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new PhotoerListHostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoerListHostFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
