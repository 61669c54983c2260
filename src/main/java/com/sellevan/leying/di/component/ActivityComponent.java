/*
 * Declares the activity-scoped Dagger component that builds on ApplicationComponent and
 * ActivityModule. It exposes the current Activity and fills the @Inject members of five activity
 * classes.
 */
package com.sellevan.leying.di.component;

import android.app.Activity;

import com.sellevan.leying.activity.ArtistCenterPhotoViewerActivity;
import com.sellevan.leying.activity.DownloadBaseActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.SplashActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.di.module.ActivityModule;
import com.sellevan.leying.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent {
    Activity getActivity();

    void inject(HomeActivity activity);

    void inject(SplashActivity activity);

    void inject(VideoPlayerActivity activity);

    /**
     * Dagger injects by the parameter's declared type, so a subclass passed here gets only the
     * members that DownloadBaseActivity and its superclasses declare.
     */
    void inject(DownloadBaseActivity activity);

    void inject(ArtistCenterPhotoViewerActivity activity);
}
