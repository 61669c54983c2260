/*
 * Supplies ChatPresenter objects through dagger's Factory interface; each getter makes a new
 * presenter, and create() returns the one stateless factory in INSTANCE.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private static final ChatPresenter_Factory INSTANCE = new ChatPresenter_Factory();

  @Override
  public ChatPresenter get() {
    return provideInstance();
  }

  public static ChatPresenter provideInstance() {
    return new ChatPresenter();
  }

  public static ChatPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChatPresenter newChatPresenter() {
    return new ChatPresenter();
  }
}
