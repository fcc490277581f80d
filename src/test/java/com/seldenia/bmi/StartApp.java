/*
 * Starts the local ad server with answers for both ad units and launches whatever activity the
 * manifest marks as the launcher. It waits for the first banner's ad and draws the window into a
 * PNG.
 */
package com.seldenia.bmi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mirerio.sdk.GHView;
import com.mirerio.sdk.utils.Utils;
import com.mirerio.server.AdServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the ad server stand-in for both ad units, then the launcher activity,
 * whose screen is saved to target/bmi-screen.png. Not part of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AdServer server = new AdServer(GHView.serverUrl(RuntimeEnvironment.getApplication()));
        server.answer("YOUR_MIRERIO_AD_UNIT_ID_1", Utils.TYPE_SMARTMAD, "bmi-app,bmi-banner");
        server.answer("YOUR_MIRERIO_AD_UNIT_ID_2", Utils.TYPE_SMARTMAD, "bmi-app,plan-banner");
        try {
            // Taking the class from the launcher intent follows the manifest instead of naming
            // BMICalActivity.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            GHView banner = activity.findViewById(R.id.mGHView_1);
            com.mirerio.sdk.GHViewTest.await(() -> banner.getChildCount() > 0);

            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; native graphics mode makes the
            // drawing produce real pixels.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and its folder must already exist.
            try (OutputStream out = new FileOutputStream("target/bmi-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // Stopping in finally frees the port even when waiting or drawing fails.
            server.stop();
        }
    }
}
