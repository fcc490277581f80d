/*
 * Opens the plan result screen with the extras PlanCal would send and checks its table. The table
 * has column heads, a today row with the current weight, then one row every seven days up to the
 * plan date. The weight falls by the same step each week and is shown to one decimal.
 */
package com.seldenia.bmi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanCalResultTest {

    /** The extras that PlanCal attaches for a plan date daysAhead from today. */
    static Intent plan(int daysAhead, String now, String target) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar.MONTH is zero-based, and all five values travel as strings.
        return new Intent()
                .putExtra("KEY_YEARPLAN", String.valueOf(day.get(Calendar.YEAR)))
                .putExtra("KEY_MONTHPLAN", String.valueOf(day.get(Calendar.MONTH)))
                .putExtra("KEY_DAYPLAN", String.valueOf(day.get(Calendar.DAY_OF_MONTH)))
                .putExtra("KEY_WEIGHTNOW", now)
                .putExtra("KEY_WEIGHTPLAN", target);
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTodayAndOneRowAWeekFallingEvenly() {
        PlanCalResult activity = Robolectric.buildActivity(PlanCalResult.class, plan(21, "70", "64")).setup().get();
        TableLayout table = activity.findViewById(R.id.tableresult);
        // Column heads, today, then three weeks.
        assertEquals(5, table.getChildCount());
        assertEquals(activity.getString(R.string.firstrow), cell(table, 1, 0));
        // Today's weight appears as passed, 70, not as 70.0.
        assertEquals("70", cell(table, 1, 1));
        Calendar day = Calendar.getInstance();
        // 6 kg over three weeks is 2 kg a week: 70 to 68.0, 66.0, 64.0.
        String[] weights = {"68.0", "66.0", "64.0"};
        for (int week = 0; week < 3; week++) {
            day.add(Calendar.DAY_OF_MONTH, 7);
            // Dates are today plus 7, 14 and 21 days, in yyyy-MM-dd.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), cell(table, week + 2, 0));
            assertEquals(weights[week], cell(table, week + 2, 1));
        }

        // A decimal weight, as the BMI screen passes it on: 65.5 to 64 over three weeks.
        activity = Robolectric.buildActivity(PlanCalResult.class, plan(21, "65.5", "64")).setup().get();
        // 1.5 kg over three weeks is 0.5 a week, so the last row reads 64.0.
        assertEquals("64.0", cell((TableLayout) activity.findViewById(R.id.tableresult), 4, 1));
    }
}
