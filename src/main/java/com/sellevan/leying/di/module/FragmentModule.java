package com.sellevan.leying.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sellevan.leying.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the host activity of the fragment it was built with to FragmentComponent.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // Null while the fragment is not attached.
        return fragment.getActivity();
    }
}
