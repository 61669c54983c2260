// Stand-in for RongCloud IMKit's older TextInputProvider: only what this app calls.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class TextInputProvider extends InputProvider {

    public TextInputProvider(RongContext context) {
        super(context);
    }
}
