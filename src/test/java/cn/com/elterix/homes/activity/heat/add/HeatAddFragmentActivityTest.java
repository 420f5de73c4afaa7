/*
 * Exercises the type "22" thermostat screen end to end against the AppTest cloud: it shows the
 * cloud's inside temperature, sends manual mode, then adds, edits and deletes a Wednesday period.
 * Each step is checked both on the list and, where the test reads it, in the device's schedule on
 * the cloud. It borrows row and turn from ScheduleTest.
 */
package cn.com.elterix.homes.activity.heat.add;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.HeatTest;

import org.junit.Test;

import static cn.com.elterix.homes.activity.heat.ScheduleTest.row;
import static cn.com.elterix.homes.activity.heat.ScheduleTest.turn;
import static org.junit.Assert.assertEquals;

public class HeatAddFragmentActivityTest extends HeatTest {

    @Test
    public void controlsLikeTheDefaultModelAndAddsEditsDeletesPeriods() {
        signInWithThermostat("22");
        // In tenths, so the screen shows 20.4°.
        device.inside_temparature = 204;
        startPush();
        HeatAddFragmentActivity screen = open(HeatAddFragmentActivity.class);
        waitFor(() -> "20.4°".equals(((TextView) screen.findViewById(R.id.inside_temp_tv)).getText().toString()));
        click(screen.findViewById(R.id.manual_rb));
        // The manual button sets the cloud device's work mode to "5".
        waitFor(() -> "5".equals(device.work_mode));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // tab_rb_3 is Wednesday, index 2 in device.schedule.
        click(screen.findViewById(R.id.tab_rb_3));
        ListView wednesday = screen.findViewById(R.id.rules_listView);
        waitFor(() -> wednesday.getAdapter().getCount() == 2);
        click(screen.findViewById(R.id.fab));
        EditAddScheduleActivity add = next(EditAddScheduleActivity.class);
        click(add.findViewById(R.id.plus));
        click(add.findViewById(R.id.zj_title_right));
        waitFor(add::isFinishing);
        waitFor(() -> wednesday.getAdapter().getCount() == 3);
        // The new period lands in row 1, between the two default Wednesday periods.
        assertEquals("12:00 - 13:00 20.5°", row(wednesday, 1));

        // Passes a null view, so the screen opens the editor from the position alone.
        wednesday.performItemClick(null, 1, 1);
        EditAddScheduleActivity edit = next(EditAddScheduleActivity.class);
        click(edit.findViewById(R.id.end_schedule_btn));
        // One row up on the hour wheel moves the end one hour later, from 13:00 to 14:00 (14 * 60
        // = 840 on the cloud).
        turn(edit, 0, 1);
        click(edit.findViewById(R.id.zj_title_right));
        waitFor(() -> row(wednesday, 1).equals("12:00 - 14:00 20.5°"));
        assertEquals(14 * 60, device.schedule.get(2).get(1).endTime);

        View second = wednesday.getChildAt(1);
        float y = second.getTop() + second.getHeight() / 2f;
        // The finger starts 10 px inside the row's right edge and slides 100 px left, which
        // reveals the row's delete button.
        float x = wednesday.getWidth() - 10;
        long now = SystemClock.uptimeMillis();
        wednesday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wednesday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        wednesday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - 100, y, 0));
        click(second.findViewById(R.id.schedule_delete_tv));
        waitFor(() -> wednesday.getAdapter().getCount() == 2 && device.schedule.get(2).size() == 2);
        // After the delete, the former third row (17:00-22:00) moves up to row 1.
        assertEquals("17:00 - 22:00 21.5°", row(wednesday, 1));
    }
}
