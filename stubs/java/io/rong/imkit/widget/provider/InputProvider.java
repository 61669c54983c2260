// Stand-in for RongCloud IMKit's older InputProvider API: only what this app calls.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** Accepted by RongIM and unused: the conversation screen builds its own input bar and plugins. */
public abstract class InputProvider {

    public InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {

        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
