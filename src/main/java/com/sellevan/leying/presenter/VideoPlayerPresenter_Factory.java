/*
 * Dagger factory for VideoPlayerPresenter's no-argument @Inject constructor; create() returns one
 * shared factory, while get(), provideInstance() and newVideoPlayerPresenter() each build a new
 * presenter.
 */
package com.sellevan.leying.presenter;

import dagger.internal.Factory;

public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  private static final VideoPlayerPresenter_Factory INSTANCE = new VideoPlayerPresenter_Factory();

  @Override
  public VideoPlayerPresenter get() {
    return provideInstance();
  }

  public static VideoPlayerPresenter provideInstance() {
    return new VideoPlayerPresenter();
  }

  public static VideoPlayerPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoPlayerPresenter newVideoPlayerPresenter() {
    return new VideoPlayerPresenter();
  }
}
