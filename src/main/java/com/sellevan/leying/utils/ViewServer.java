/*
 * A lazily created singleton maps each activity's decor view to a label and records the last
 * focused decor view. Every instance method is synchronized on the instance, and get is
 * synchronized on the class.
 */
package com.sellevan.leying.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's open windows (each activity's decor view under its title) and which one has
 * focus, for a view-hierarchy debugger to list.
 */
public class ViewServer {
    private static ViewServer server;

    private final Map<View, String> windows = new HashMap<>();
    private View focusedWindow;

    public static synchronized ViewServer get(Context context) {
        if (server == null) {
            server = new ViewServer();
        }
        return server;
    }

    public synchronized void addWindow(Activity activity) {
        // The label is the title, or the class name when the title is empty, followed by the
        // activity's identity hash in hex, e.g. "Main/1a2b3c".
        String name = activity.getTitle() == null || activity.getTitle().length() == 0
                ? activity.getClass().getCanonicalName() : activity.getTitle().toString();
        windows.put(activity.getWindow().getDecorView(), name + "/" + Integer.toHexString(activity.hashCode()));
    }

    public synchronized void removeWindow(Activity activity) {
        View view = activity.getWindow().getDecorView();
        windows.remove(view);
        // Focus is cleared only when the removed window was the focused one.
        if (focusedWindow == view) {
            focusedWindow = null;
        }
    }

    public synchronized void setFocusedWindow(Activity activity) {
        focusedWindow = activity.getWindow().getDecorView();
    }
}
