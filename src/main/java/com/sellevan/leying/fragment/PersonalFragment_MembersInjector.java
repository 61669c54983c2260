/*
 * Injects a PersonalFragment's presenter. Each injectMembers call asks the provider for a
 * PersonalFragmentPresenter and hands it to MVPBaseFragment_MembersInjector.injectMPresenter,
 * which sets it on the fragment. That presenter must be in place before the fragment calls
 * mPresenter.
 */
package com.sellevan.leying.fragment;

import com.sellevan.leying.presenter.PersonalFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<PersonalFragmentPresenter> mPresenterProvider;

  public PersonalFragment_MembersInjector(Provider<PersonalFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<PersonalFragmentPresenter> mPresenterProvider) {
    return new PersonalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
