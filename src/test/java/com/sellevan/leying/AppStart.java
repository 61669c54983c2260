package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;

import com.sellevan.leying.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android starts it (the README's start command): the Application named in the
 * manifest, then the launcher activity; lets it settle, writes a screenshot of the screen it lands
 * on and prints its texts. The app's data is kept in target/app-data between starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File saved = new File(System.getProperty("leying.data", "target/app-data"));
        AppHost.restoreData(saved);

        AppHost host = new AppHost();
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity screen = host.top();

        File png = new File(System.getProperty("leying.screenshot", "target/screen.png"));
        AppHost.screenshot(screen, png);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "  (screenshot: " + png.getAbsolutePath() + ")");
        for (String text : AppHost.texts(screen)) System.out.println("  " + text);

        saved.mkdirs();
        AppHost.copyData(AppHost.dataDir(), saved);
    }
}
