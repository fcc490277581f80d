/*
 * Runs the BMI screen's first banner against a local ad server started for each test on the
 * manifest's address. Each test sets the unit's answer and builds the activity, whose setup starts
 * the fetch. It then polls with await until the banner has a child or an error is logged. The
 * second test checks that a missing answer or a bad key shows nothing and leaves the BMI
 * calculation working.
 */
package com.mirerio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.madhouse.android.ads.AdView;
import com.mirerio.sdk.adapters.SmartmadAdapter;
import com.mirerio.sdk.utils.Logger;
import com.mirerio.sdk.utils.Utils;
import com.mirerio.server.AdServer;
import com.seldenia.bmi.BMICalActivity;
import com.seldenia.bmi.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The BMI screen's banner, loaded through the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GHViewTest {
    private static final String UNIT = "YOUR_MIRERIO_AD_UNIT_ID_1";
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, stopped after it, keeps the port free and the answers and click
        // count fresh.
        server = new AdServer(GHView.serverUrl(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the background fetch finish and its result run on the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; idling the main looper runs the onAnswer
        // post, which otherwise never runs here.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean loggedError() {
        return ShadowLog.getLogsForTag(Logger.TAG).stream().anyMatch(l -> l.type == Log.ERROR);
    }

    @Test
    public void bannerShowsTheUnitsAdAndReportsItsClick() throws Exception {
        // Set before the activity is built, as the fetch starts during setup.
        server.answer(UNIT, Utils.TYPE_SMARTMAD, "app-1,slot-1");
        BMICalActivity activity = Robolectric.buildActivity(BMICalActivity.class).setup().get();
        GHView banner = activity.findViewById(R.id.mGHView_1);
        await(() -> banner.getChildCount() > 0);

        SmartmadAdapter adapter = (SmartmadAdapter) banner.getChildAt(0);
        assertTrue(adapter.findViewById(Utils.TYPE_SMARTMAD) instanceof AdView);
        // As the Smartmad SDK reports a click on its ad.
        adapter.onClick();
        await(() -> server.clicks() == 1);
    }

    @Test
    public void failedAdShowsNothingAndTheScreenStillWorks() throws Exception {
        // With null no answer is set, so the empty reply logs no ad; "app-1," splits into an empty
        // second key.
        for (String key : new String[] {null, "app-1,"}) {
            // Clears the last round's error so it can't end this round's wait.
            ShadowLog.reset();
            if (key != null) {
                server.answer(UNIT, Utils.TYPE_SMARTMAD, key);
            }
            BMICalActivity activity = Robolectric.buildActivity(BMICalActivity.class).setup().get();
            GHView banner = activity.findViewById(R.id.mGHView_1);
            await(GHViewTest::loggedError);
            assertEquals(0, banner.getChildCount());

            ((TextView) activity.findViewById(R.id.height)).setText("170");
            ((TextView) activity.findViewById(R.id.weight)).setText("65");
            activity.findViewById(R.id.submit).performClick();
            assertEquals(activity.getString(R.string.advice_average),
                    ((TextView) activity.findViewById(R.id.suggest)).getText().toString());
        }
    }
}
