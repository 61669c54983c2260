/*
 * Passes each Glide setup hook (options, component registration and the manifest parsing flag)
 * straight to one CustomGlide instance made in the constructor, so that module's choices decide
 * all three. No module classes are excluded, and each call for a request manager factory returns a
 * new GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.sellevan.leying.module.CustomGlide;

import java.util.Collections;
import java.util.Set;

/**
 * Found by Glide by name at start-up: applies the app's CustomGlide module and makes Glide build
 * GlideRequests as request managers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlide appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new CustomGlide();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; the factory keeps no state of its own.
        return new GeneratedRequestManagerFactory();
    }
}
