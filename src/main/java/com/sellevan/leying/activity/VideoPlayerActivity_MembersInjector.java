/*
 * Dagger members injector that fills VideoPlayerActivity's presenter field. It takes a
 * VideoPlayerPresenter from its provider and hands it to
 * MVPBaseActivity_MembersInjector.injectMPresenter. The provider is asked once per injectMembers
 * call, so its scoping decides whether instances share a presenter.
 */
package com.sellevan.leying.activity;

import com.sellevan.leying.presenter.VideoPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
    private final Provider<VideoPlayerPresenter> mPresenterProvider;

    public VideoPlayerActivity_MembersInjector(Provider<VideoPlayerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VideoPlayerActivity> create(Provider<VideoPlayerPresenter> mPresenterProvider) {
        return new VideoPlayerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VideoPlayerActivity instance) {
        MVPBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
