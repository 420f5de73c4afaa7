/*
 * Robolectric tests for the schedule tab of a 7-day thermostat (type "02"), run against the
 * AppTest cloud, whose device object each test both seeds and reads back. openDay signs in unless
 * the test already has, starts push, opens the screen through HeatTest.open, selects the second
 * tab and one day button, then waits until that day's list has as many rows as the cloud device
 * has periods. The helpers list, row, turn and edit find a day's list, read one of its rows, drag
 * a time wheel and open the period editor. The tests cover showing and reloading a day, editing,
 * cancelling, rejecting a period, and copying a day.
 */
package cn.com.elterix.homes.activity.heat;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elterix.homes.R;

import cloud.Thermostat;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Other test classes import row and turn statically, so those two stay public and static.
 */
public class ScheduleTest extends HeatTest {

    protected HeatFragmentActivity screen;

    /** The schedule tab of a 7-day device, on one day (0 = Monday). */
    protected ListView openDay(int day) {
        // A test that signs in first and seeds device.schedule keeps that device; otherwise a
        // fresh "02" device is made here.
        if (device == null) {
            signInWithThermostat("02");
        }
        startPush();
        screen = open(HeatFragmentActivity.class);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Maps day 0..6 to tab_rb_1..tab_rb_7, so day 1 clicks tab_rb_2; a day outside 0..6 throws
        // ArrayIndexOutOfBoundsException.
        click(screen.findViewById(new int[]{R.id.tab_rb_1, R.id.tab_rb_2, R.id.tab_rb_3, R.id.tab_rb_4, R.id.tab_rb_5, R.id.tab_rb_6, R.id.tab_rb_7}[day]));
        // list(day) is checked for null first because the day's page and its view may not exist
        // yet when polling starts.
        waitFor(() -> list(day) != null && list(day).getAdapter().getCount() == device.schedule.get(day).size());
        return list(day);
    }

    /**
     * Walks every top-level fragment's child fragments for the page tagged "day" plus the index;
     * returns null until that page exists and has created its view.
     */
    ListView list(int day) {
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (("day" + day).equals(page.getTag()) && page.getView() != null) {
                    return page.getView().findViewById(R.id.rules_listView);
                }
            }
        }
        return null;
    }

    public static String row(ListView list, int position) {
        // A fresh row view from the adapter reflects the adapter's current data even when the row
        // is not laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.schedule_time_tv)).getText() + " " + ((TextView) row.findViewById(R.id.schedule_icon_tv)).getText();
    }

    /** Turns a time wheel of the editor (0 hours, 2 minutes) by some rows (up = later), as a finger does. */
    public static void turn(EditScheduleActivity edit, int wheel, int steps) {
        // The wheels are the children of the first child of the time picker view, so wheel 0 is
        // hours and 2 is minutes, as documented above.
        View picker = ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.time_picerview)).getChildAt(0)).getChildAt(wheel);
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger ends steps fifths of the wheel's height above where it went down, so steps =
        // 1 moves one row later; a negative count drags down, which moves earlier.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - steps * picker.getHeight() / 5f, 0));
    }

    protected EditScheduleActivity edit(ListView list, int position) {
        // The click passes a freshly built row, and next then returns the editor that the click
        // started.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(EditScheduleActivity.class);
    }

    @Test
    public void eachDayShowsItsPeriodsAndPullingReloadsThem() {
        signInWithThermostat("02");
        // Times are minutes since midnight and temperatures are in tenths: 390 is 06:30, 540 is
        // 09:00, 220 shows as 22.0°. The second period ends at 06:30, before its 09:00 start, so
        // its row names the following day, Wednesday.
        device.schedule.set(1, new ArrayList<>(Arrays.asList(new Thermostat.Period(390, 540, 220), new Thermostat.Period(540, 390, 185))));
        ListView tuesday = openDay(1);
        assertEquals("06:30 - 09:00  22.0°", row(tuesday, 0));
        assertEquals("09:00 - 06:30 Wednesday 18.5°", row(tuesday, 1));
        // These two changes touch only the cloud, and the screen sees them only after the refresh
        // below: a new 20:00-06:30 period at 16.0°, and the second period cut to end at 1200,
        // which is 20:00.
        device.schedule.get(1).add(new Thermostat.Period(1200, 390, 160));
        device.schedule.get(1).get(1).endTime = 1200;
        // a pull ends in the layout's refresh listener (its closing animation cannot run without a screen)
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tuesday.getParent(), "mListener")).onRefresh();
        // Three rows means the refresh reloaded Tuesday from the cloud.
        waitFor(() -> tuesday.getAdapter().getCount() == 3);
        assertEquals("09:00 - 20:00  18.5°", row(tuesday, 1));
    }

    @Test
    public void editAPeriodAndSave() {
        ListView tuesday = openDay(1);
        // Row 1 of the default Tuesday; the asserts below show it ends up from 08:00 to 18:00.
        EditScheduleActivity edit = edit(tuesday, 1);
        assertEquals("Tuesday", ((TextView) edit.findViewById(R.id.current_weekDay_tv)).getText().toString());
        click(edit.findViewById(R.id.end_schedule_btn));
        // One row up on the hour wheel moves the end one hour later, to the 18:00 checked below.
        turn(edit, 0, 1);
        click(edit.findViewById(R.id.plus));
        assertEquals("18:00", ((TextView) edit.findViewById(R.id.end_time_tv)).getText().toString());
        assertEquals("17.5°", ((TextView) edit.findViewById(R.id.seekArcProgress)).getText().toString());
        click(edit.findViewById(R.id.zj_title_right));
        waitFor(edit::isFinishing);
        assertEquals(str(R.string.modify_schedule_success), toast());
        // Result code 1 with "day" = 1 tells the schedule screen which day to reload.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals(1, shadowOf(edit).getResultIntent().getIntExtra("day", -1));
        // Saving also moves the next period's start to the new end: 18 * 60 = 1080.
        assertEquals(18 * 60, device.schedule.get(1).get(2).startTime);
        // The list updates asynchronously after the result, so this polls instead of asserting
        // once.
        waitFor(() -> row(tuesday, 1).equals("08:00 - 18:00  17.5°"));
    }

    @Test
    public void cancelAndAnInvalidPeriodChangeNothing() {
        ListView tuesday = openDay(1);
        EditScheduleActivity edit = edit(tuesday, 0);
        click(edit.findViewById(R.id.end_schedule_btn));
        // Two rows down moves the end two hours earlier, which the editor rejects with the
        // invalid-period toast and stays open.
        turn(edit, 0, -2);
        click(edit.findViewById(R.id.zj_title_right));
        assertEquals(str(R.string.invalid_schedule), toast());
        assertFalse(edit.isFinishing());
        // The left title button closes the editor without sending, so period 0 still ends at 08:00
        // (480).
        click(edit.findViewById(R.id.zj_title_left));
        assertTrue(edit.isFinishing());
        assertEquals(8 * 60, device.schedule.get(1).get(0).endTime);
    }

    @Test
    public void copyADayToChosenDays() {
        ListView tuesday = openDay(1);
        click(screen.findViewById(R.id.schedule_copy_btn));
        CopyScheduleActivity copy = next(CopyScheduleActivity.class);
        // The source day, Tuesday, hides its own checkbox, so a day cannot be copied onto itself.
        assertEquals(View.INVISIBLE, copy.findViewById(R.id.week_cb_2).getVisibility());
        // week_ll_4 and week_ll_6 are Thursday and Saturday, which are indices 3 and 5 in the
        // asserts below.
        click(copy.findViewById(R.id.week_ll_4));
        click(copy.findViewById(R.id.week_ll_6));
        // Tuesday is replaced on the cloud after the screen has shown it; the asserts show that
        // Thursday and Saturday receive this new Tuesday, not the one on screen.
        device.schedule.set(1, new ArrayList<>(Arrays.asList(new Thermostat.Period(300, 1300, 230), new Thermostat.Period(1300, 300, 150))));
        click(copy.findViewById(R.id.schedule_confirm_btn));
        waitFor(copy::isFinishing);
        assertEquals(str(R.string.copy_schedule_success), toast());
        assertEquals(device.schedule.get(1), device.schedule.get(3));
        assertEquals(device.schedule.get(1), device.schedule.get(5));
        click(screen.findViewById(R.id.tab_rb_4));
        waitFor(() -> list(3) != null && list(3).getAdapter().getCount() == 2);
        // 300 is 05:00, 1300 is 21:40 and 230 is 23.0°.
        assertEquals("05:00 - 21:40  23.0°", row(list(3), 0));
    }

    @Test
    public void copyWithNoDayOrNoReplyShowsItsMessage() {
        openDay(1);
        click(screen.findViewById(R.id.schedule_copy_btn));
        CopyScheduleActivity copy = next(CopyScheduleActivity.class);
        // Confirming with no day chosen only shows the copy_day toast.
        click(copy.findViewById(R.id.schedule_confirm_btn));
        assertEquals(str(R.string.copy_day), toast());
        // An offline device never replies, so waitAdvancing moves the clock on until the copy
        // screen gives up and closes.
        device.online = false;
        click(copy.findViewById(R.id.week_ll_7));
        click(copy.findViewById(R.id.schedule_confirm_btn));
        waitAdvancing(copy::isFinishing);
        assertEquals(str(R.string.copy_schedule_failed), toast());
        // Sunday (index 6) keeps its default first period ending at 08:00.
        assertEquals(8 * 60, device.schedule.get(6).get(0).endTime);
    }
}
