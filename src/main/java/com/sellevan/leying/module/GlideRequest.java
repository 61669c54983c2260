/*
 * Extends Glide's RequestBuilder with placeholder and fallback methods that return GlideRequest,
 * so option calls chain with the builder's own. Each call replaces requestOptions with
 * getMutableOptions() plus the new setting and returns this same builder.
 */
package com.sellevan.leying.module;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder whose option methods return this builder, so they chain before into().
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        this.requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Glide shows the fallback when the model is null, and the placeholder while a load is in
        // progress.
        this.requestOptions = getMutableOptions().fallback(resourceId);
        return this;
    }
}
