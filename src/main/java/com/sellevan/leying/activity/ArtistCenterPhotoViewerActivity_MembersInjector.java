/*
 * Dagger members injector for ArtistCenterPhotoViewerActivity. It holds a VideoPlayerPresenter
 * provider, and on each injectMembers it takes a presenter from it and sets it as the activity's
 * mPresenter through MVPBaseActivity's injector. The provider's scope decides whether instances
 * are reused.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.presenter.VideoPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistCenterPhotoViewerActivity_MembersInjector implements MembersInjector<ArtistCenterPhotoViewerActivity> {
  private final Provider<VideoPlayerPresenter> mPresenterProvider;

  public ArtistCenterPhotoViewerActivity_MembersInjector(Provider<VideoPlayerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArtistCenterPhotoViewerActivity> create(Provider<VideoPlayerPresenter> mPresenterProvider) {
    return new ArtistCenterPhotoViewerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArtistCenterPhotoViewerActivity instance) {
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
