/*
 * Supplies ChatListPresenter objects through dagger's Factory interface; get, provideInstance and
 * newChatListPresenter each return a new presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class ChatListPresenter_Factory implements Factory<ChatListPresenter> {
  /**
   * Stateless, so every create() call returns this one shared instance.
   */
  private static final ChatListPresenter_Factory INSTANCE = new ChatListPresenter_Factory();

  @Override
  public ChatListPresenter get() {
    return provideInstance();
  }

  public static ChatListPresenter provideInstance() {
    return new ChatListPresenter();
  }

  public static ChatListPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChatListPresenter newChatListPresenter() {
    return new ChatListPresenter();
  }
}
