package com.sellevan.leying.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API: its request managers are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * The cast holds because GeneratedRequestManagerFactory makes every request manager.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
