/*
 * Supplies ChatMoreProfilePresenter objects through dagger's Factory interface; get,
 * provideInstance and newChatMoreProfilePresenter each construct a new presenter with no
 * dependencies.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ChatMoreProfilePresenter_Factory implements Factory<ChatMoreProfilePresenter> {
  /**
   * Holds no state, so create() returns this single instance to every caller.
   */
  private static final ChatMoreProfilePresenter_Factory INSTANCE = new ChatMoreProfilePresenter_Factory();

  @Override
  public ChatMoreProfilePresenter get() {
    return provideInstance();
  }

  public static ChatMoreProfilePresenter provideInstance() {
    return new ChatMoreProfilePresenter();
  }

  public static ChatMoreProfilePresenter_Factory create() {
    return INSTANCE;
  }

  public static ChatMoreProfilePresenter newChatMoreProfilePresenter() {
    return new ChatMoreProfilePresenter();
  }
}
