/*
 * Starts the authentication screen from the given context, using the launch intent that
 * AuthActivity builds from the context and request code; injected as one shared instance.
 */
package com.sellevan.leying.navigate;

import android.content.Context;

import com.sellevan.leying.activity.AuthActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Navigator {
    @Inject
    public Navigator() {}

    public void navigateToAuth(Context context, int requestCode) {
        context.startActivity(AuthActivity.getCallIntent(context, requestCode));
    }
}
