/*
 * Dagger member injector for SignFragment1. Each injectMembers call takes one EmptyPresenter from
 * the stored provider and passes it to MVPBaseFragment_MembersInjector.injectMPresenter, which
 * fills the fragment's presenter field.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignFragment1_MembersInjector implements MembersInjector<SignFragment1> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public SignFragment1_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The factory and the constructor give the same result; the factory only hides the concrete type
   * behind MembersInjector.
   */
  public static MembersInjector<SignFragment1> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new SignFragment1_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignFragment1 instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
