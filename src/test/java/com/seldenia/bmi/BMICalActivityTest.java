/*
 * Drives the BMI screen through Robolectric as a user would: type height and weight, press submit
 * and read the advice. The tests also check the toasts, the height kept between launches and the
 * About dialog on all three screens. They check the extras passed to the plan screen and the order
 * of analytics calls as well. The text and type helpers are shared with the other screen tests in
 * the package.
 */
package com.seldenia.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BMICalActivityTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the advice line; the suggested weight sits in its own view.
     */
    private static String calculate(BMICalActivity activity, String height, String weight) {
        type(activity, R.id.height, height);
        type(activity, R.id.weight, weight);
        activity.findViewById(R.id.submit).performClick();
        return text(activity, R.id.suggest);
    }

    private static BMICalActivity start() {
        return Robolectric.buildActivity(BMICalActivity.class).setup().get();
    }

    @Test
    public void givesAdviceAndSuggestedWeight() {
        BMICalActivity activity = start();
        // 170 cm and 65 kg give a BMI of 65 / 1.7², about 22.5, inside the average band that runs
        // from 21.1 to 23.9 below.
        assertEquals(activity.getString(R.string.advice_average), calculate(activity, "170", "65"));
        assertEquals(activity.getString(R.string.bmi_suggestweight) + "62" + activity.getString(R.string.label_kg),
                text(activity, R.id.suggestweight));
    }

    @Test
    public void blankHeightOrWeightGivesItsToast() {
        BMICalActivity activity = start();
        calculate(activity, "", "65");
        assertEquals(activity.getString(R.string.notice_heightblank), ShadowToast.getTextOfLatestToast());
        calculate(activity, "170", "");
        assertEquals(activity.getString(R.string.notice_weightblank), ShadowToast.getTextOfLatestToast());
        // A refused calculation leaves the advice empty.
        assertEquals("", text(activity, R.id.suggest));
    }

    @Test
    public void bmiBandsAtTheirEdges() {
        BMICalActivity activity = start();
        // At 100 cm the BMI equals the weight.
        Object[][] bands = {
            {"50", R.string.advice_superheavy}, {"49.9", R.string.advice_heavy},
            {"26.1", R.string.advice_heavy}, {"26", R.string.advice_averagetoheavy},
            {"24", R.string.advice_averagetoheavy}, {"23.9", R.string.advice_average},
            {"21.1", R.string.advice_average}, {"21", R.string.advice_averagetolight},
            {"19", R.string.advice_averagetolight}, {"18.9", R.string.advice_light},
            {"10.1", R.string.advice_light}, {"10", R.string.advice_superlight},
        };
        // Each adjacent pair straddles one band edge by 0.1, so for example 26 is still
        // averagetoheavy while 26.1 is already heavy.
        for (Object[] band : bands) {
            assertEquals("BMI " + band[0], activity.getString((Integer) band[1]),
                    calculate(activity, "100", (String) band[0]));
        }
    }

    @Test
    public void heightIsRememberedAndFocusGoesToWeight() {
        // Taking the first activity through destroy lets it save the typed height before a fresh
        // one starts.
        ActivityController<BMICalActivity> first = Robolectric.buildActivity(BMICalActivity.class).setup();
        type(first.get(), R.id.height, "182");
        first.pause().stop().destroy();

        BMICalActivity next = start();
        assertEquals("182", text(next, R.id.height));
        // With height filled in, the new screen puts the cursor in weight.
        assertTrue(next.findViewById(R.id.weight).hasFocus());
    }

    @Test
    public void aboutOpensFromEachScreen() {
        // All three screens get the extras they expect, built by the other test classes' helpers.
        Activity[] screens = {
            start(),
            Robolectric.buildActivity(PlanCal.class, PlanCalTest.fromBmi("70", "64")).setup().get(),
            Robolectric.buildActivity(PlanCalResult.class, PlanCalResultTest.plan(21, "70", "64")).setup().get(),
        };
        for (Activity activity : screens) {
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            // One item id, BMICalActivity.MENU_ABOUT, serves every screen's menu.
            MenuItem about = menu.findItem(BMICalActivity.MENU_ABOUT);
            assertEquals(activity.getString(R.string.menu_about), about.getTitle().toString());
            activity.onOptionsItemSelected(about);

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.menu_about_message), shadowOf(dialog).getMessage().toString());
            assertEquals(activity.getString(R.string.label_ok),
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button's dismissal runs through the main looper, so idle before
            // checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void naviOpensPlanWithWeightAndSuggestedWeight() {
        BMICalActivity activity = start();
        type(activity, R.id.weight, "65");
        activity.findViewById(R.id.toPlanCal_navi).performClick();
        Intent before = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanCal.class.getName(), before.getComponent().getClassName());
        // Before any calculation there is no suggested weight, so KEY_SW is absent.
        assertNull(before.getStringExtra("KEY_SW"));

        calculate(activity, "170", "65");
        activity.findViewById(R.id.toPlanCal_navi).performClick();
        // The second intent, started after a calculation, is fed to a real PlanCal to check that
        // the weight and the 62 kg suggestion fill its fields.
        PlanCal plan = Robolectric.buildActivity(PlanCal.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        assertEquals("65", text(plan, R.id.plancal_weightnow));
        assertEquals("62", text(plan, R.id.plancal_weightplan));
    }

    @Test
    public void reportsUsageAndChecksForUpdate() {
        // Clears earlier tests' log lines so only this activity's calls are counted.
        ShadowLog.reset();
        Robolectric.buildActivity(BMICalActivity.class).setup().pause();
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            calls.append(item.msg.split(" ")[0]).append(' ');
        }
        // setup calls update and then onResume, and pause calls onPause; the first word of each
        // logged line names the call.
        assertEquals("update: onResume onPause ", calls.toString());
    }
}
