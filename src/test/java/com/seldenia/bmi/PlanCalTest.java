/*
 * Tests the plan input screen, whose weight fields start from the KEY_WEIGHT and KEY_SW extras.
 * fill sets the date picker and presses the button. The screen then either starts PlanCalResult
 * with the date and both weights as strings, or shows a toast and starts nothing. The plan date
 * must lie after today and the two weights must differ.
 */
package com.seldenia.bmi;

import static com.seldenia.bmi.BMICalActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanCalTest {

    /** The extras that BMICalActivity attaches. */
    static Intent fromBmi(String weight, String suggested) {
        return new Intent().putExtra("KEY_WEIGHT", weight).putExtra("KEY_SW", suggested);
    }

    private static PlanCal fill(String now, String target, int daysAhead) {
        // The weights are not typed; they come in through the extras.
        PlanCal activity = Robolectric.buildActivity(PlanCal.class, fromBmi(now, target)).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) activity.findViewById(R.id.plancal_date))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        activity.findViewById(R.id.plancal_btn).performClick();
        return activity;
    }

    @Test
    public void goodInputOpensTheResultWithFiveValues() {
        PlanCal activity = fill("70", "64", 21);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanCalResult.class.getName(), intent.getComponent().getClassName());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 21);
        // The date extras are Calendar fields as strings, the month zero-based, matching
        // PlanCalResultTest.plan.
        assertEquals(String.valueOf(day.get(Calendar.YEAR)), intent.getStringExtra("KEY_YEARPLAN"));
        assertEquals(String.valueOf(day.get(Calendar.MONTH)), intent.getStringExtra("KEY_MONTHPLAN"));
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), intent.getStringExtra("KEY_DAYPLAN"));
        assertEquals("70", intent.getStringExtra("KEY_WEIGHTNOW"));
        assertEquals("64", intent.getStringExtra("KEY_WEIGHTPLAN"));

        // A decimal weight, as the BMI screen passes it on.
        intent = shadowOf(fill("65.5", "60", 21)).getNextStartedActivity();
        // The string reaches the extra exactly, still 65.5.
        assertEquals("65.5", intent.getStringExtra("KEY_WEIGHTNOW"));
    }

    @Test
    public void refusesBadInputWithItsToast() {
        // Each row gives the current weight, the target, the days ahead and the expected toast.
        // The rows cover a blank or missing weight, equal weights, and a date today or earlier.
        Object[][] cases = {
            {"", "64", 21, R.string.notice_weightnow_blank},
            {"70", null, 21, R.string.notice_weightplan_blank},
            {"70", "70", 21, R.string.notice_weight_error},
            {"70", "64", 0, R.string.notice_plandate_error},
            {"70", "64", -1, R.string.notice_plandate_error},
        };
        for (Object[] c : cases) {
            PlanCal activity = fill((String) c[0], (String) c[1], (Integer) c[2]);
            assertEquals(activity.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
            // A refused input starts no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void naviGoesBackToBmi() {
        PlanCal activity = Robolectric.buildActivity(PlanCal.class, fromBmi("70", null)).setup().get();
        // The current weight is filled before pressing the navigation button.
        type(activity, R.id.plancal_weightnow, "70");
        activity.findViewById(R.id.toBMICalActivity_navi).performClick();
        assertEquals(BMICalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
