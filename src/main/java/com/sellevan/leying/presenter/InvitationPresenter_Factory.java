/*
 * Supplies InvitationPresenter for injection: create() returns one shared stateless INSTANCE,
 * while get(), provideInstance() and newInvitationPresenter() each build a new presenter with no
 * arguments.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class InvitationPresenter_Factory implements Factory<InvitationPresenter> {
  private static final InvitationPresenter_Factory INSTANCE = new InvitationPresenter_Factory();

  @Override
  public InvitationPresenter get() {
    return provideInstance();
  }

  public static InvitationPresenter provideInstance() {
    return new InvitationPresenter();
  }

  public static InvitationPresenter_Factory create() {
    return INSTANCE;
  }

  public static InvitationPresenter newInvitationPresenter() {
    return new InvitationPresenter();
  }
}
