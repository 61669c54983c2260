// Stand-in for RongCloud IMKit's RongContext: only what this app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context given to RongIM.init; null before it. */
public class RongContext extends ContextWrapper {

    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context);
    }

    public static RongContext getInstance() {
        return sInstance;
    }
}
