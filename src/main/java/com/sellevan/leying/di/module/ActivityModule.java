/*
 * Dagger module that keeps the activity passed to its constructor and returns it from
 * provideActivity under ActivityScope.
 */
package com.sellevan.leying.di.module;

import android.app.Activity;

import com.sellevan.leying.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity it was built with to ActivityComponent.
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        // A null activity here makes the factory's null check throw.
        return mActivity;
    }
}
