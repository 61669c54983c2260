package com.sellevan.leying;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellevan.leying.http.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of Android under Robolectric: starts the activities the app asks for, lets the
 * main looper and the app's network threads run, keeps the app's data between starts, and shows
 * what is on the screen.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Glide is a static singleton that would keep an earlier run's application and cache folder (left running for what still holds it). */
    public AppHost() {
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** Every fragment of the activity, the pages that a fragment holds in its own manager included. */
    public static List<Fragment> all(Activity activity) {
        List<Fragment> out = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < out.size(); i++)
            if (out.get(i).isAdded()) out.addAll(out.get(i).getChildFragmentManager().getFragments());
        return out;
    }

    /** Launches an activity as Android would and returns it once it has settled. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** The activity on top: the last one started that has not finished. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    /**
     * Runs the main looper, with time moving on, until the app has been quiet for a while with no
     * request of its own on the way, starting each activity of this app that it asks for.
     */
    @SuppressWarnings("unchecked")
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 15; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            ComponentName component = next == null ? null : next.resolveActivity(app.getPackageManager());
            if (component != null) {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                    started.add(Robolectric.buildActivity(cls, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quiet = 0;
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean waiting = EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !waiting ? quiet + 1 : 0;
        }
    }

    /** Presses back on the top activity and lets the app settle. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Every text shown on the activity's window, in screen order (after a screenshot: only what is on it). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, out, root.getWidth());
        return out;
    }

    private static void collect(View view, List<String> out, int width) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || (width > 0 && (at[0] >= width || at[0] + view.getWidth() <= 0))) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, width);
        }
    }

    /** Draws the activity's window at 720x1280 into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Copies the app's saved data (preferences, databases, files) from or to a folder. */
    public static void copyData(File from, File to) throws IOException {
        if (!from.isDirectory()) return;
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copyData(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The app's data folder in this run. */
    public static File dataDir() {
        return RuntimeEnvironment.getApplication().getDataDir();
    }

    /** Puts saved data in place and has the app's preferences read again from it. */
    public static void restoreData(File from) throws IOException {
        copyData(from, dataDir());
        ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication().getBaseContext(), "reloadSharedPreferences");
    }
}
