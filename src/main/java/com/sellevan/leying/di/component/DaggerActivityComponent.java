/*
 * Builds the activity-level graph from a Builder that requires both an ActivityModule and an
 * ApplicationComponent. The activity provider is wrapped in DoubleCheck, so the first getActivity
 * call fixes the instance for the life of this component. The inject methods write into the
 * presenter field declared on MVPBaseActivity. Nothing here reads from the ApplicationComponent;
 * build only checks that it was given.
 */
package com.sellevan.leying.di.component;

import android.app.Activity;

import com.sellevan.leying.activity.ArtistCenterPhotoViewerActivity;
import com.sellevan.leying.activity.DownloadBaseActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.MVPBaseActivity_MembersInjector;
import com.sellevan.leying.activity.SplashActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.di.module.ActivityModule;
import com.sellevan.leying.di.module.ActivityModule_ProvideActivityFactory;
import com.sellevan.leying.presenter.DownloadPresenter;
import com.sellevan.leying.presenter.SplashPresenter;
import com.sellevan.leying.presenter.VideoPlayerPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the Activity from ActivityModule and fills the presenter of each listed activity with
 * a presenter made with new.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Assigned once in initialize. DoubleCheck caches the first Activity the module returns.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factory throws NullPointerException if the module returns a null activity.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * HomeActivity has no injected members, so there is nothing to set.
   */
  @Override
  public void inject(HomeActivity activity) {}

  @Override
  public void inject(SplashActivity activity) {
    // The helper returns the same instance it was given, and that return value is ignored here.
    injectSplashActivity(activity);
  }

  @Override
  public void inject(VideoPlayerActivity activity) {
    injectVideoPlayerActivity(activity);
  }

  @Override
  public void inject(DownloadBaseActivity activity) {
    injectDownloadBaseActivity(activity);
  }

  @Override
  public void inject(ArtistCenterPhotoViewerActivity activity) {
    injectArtistCenterPhotoViewerActivity(activity);
  }

  /**
   * A fresh SplashPresenter on every call, so injecting the same activity twice replaces the
   * earlier presenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }

  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, new VideoPlayerPresenter());
    return instance;
  }

  private DownloadBaseActivity injectDownloadBaseActivity(DownloadBaseActivity instance) {
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, new DownloadPresenter());
    return instance;
  }

  private ArtistCenterPhotoViewerActivity injectArtistCenterPhotoViewerActivity(
      ArtistCenterPhotoViewerActivity instance) {
    // This activity receives a VideoPlayerPresenter, the same presenter type given to
    // VideoPlayerActivity.
    MVPBaseActivity_MembersInjector.injectMPresenter(instance, new VideoPlayerPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * Only checked in build. No provider in this component reads it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      if (activityModule == null) {
        // Both dependencies are required. Building without either one throws IllegalStateException
        // naming the missing type.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here, at set time, rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
