/*
 * Dagger factory for PersonalFragmentPresenter. create() returns the single static factory. get(),
 * provideInstance() and newPersonalFragmentPresenter() each build a new presenter, whose
 * constructor fetches the navigator from the application component.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class PersonalFragmentPresenter_Factory implements Factory<PersonalFragmentPresenter> {
  private static final PersonalFragmentPresenter_Factory INSTANCE =
      new PersonalFragmentPresenter_Factory();

  @Override
  public PersonalFragmentPresenter get() {
    return provideInstance();
  }

  public static PersonalFragmentPresenter provideInstance() {
    return new PersonalFragmentPresenter();
  }

  public static PersonalFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PersonalFragmentPresenter newPersonalFragmentPresenter() {
    return new PersonalFragmentPresenter();
  }
}
