/*
 * Tests the screen for device type "07", which has heating and cooling system modes, a fan mode, a
 * setpoint for each system mode and weekly schedules. One test switches system and fan modes, then
 * steps and presets the cooling setpoint while the heating one stays put. It then edits a cooling
 * rule through the schedule tabs and returns to schedule mode, where the heating setpoint must
 * follow today's heating slot. page finds a day's rule list by searching each fragment's child
 * manager for the tag "day" plus the index.
 */
package cn.com.elterix.homes.activity.heat;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elterix.homes.R;

import cloud.Thermostat;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static cn.com.elterix.homes.activity.heat.ScheduleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeatFragment_S725_ActivityTest extends HeatTest {

    private HeatFragment_S725_Activity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null until that day's fragment exists and has a view, which the waits below rely on.
     */
    private ListView page(int tab) {
        for (Fragment schedule : screen.getSupportFragmentManager().getFragments()) {
            Fragment page = schedule.getChildFragmentManager().findFragmentByTag("day" + tab);
            if (page != null && page.getView() != null) {
                return page.getView().findViewById(R.id.rules_listView);
            }
        }
        return null;
    }

    @Test
    public void systemModeFanSetpointAndHeatingAndCoolingSchedules() {
        signInWithThermostat("07");
        device.inside_temparature = 280;
        // Each Period gives start and end in minutes and a temperature in tenths: 360–480 is
        // 06:00–08:00 at 24.0, and the last one runs from 22:00 past midnight to 06:00.
        device.schedule.set(5, new ArrayList<>(Arrays.asList(new Thermostat.Period(360, 480, 240), new Thermostat.Period(480, 1020, 260),
                new Thermostat.Period(1020, 1320, 250), new Thermostat.Period(1320, 360, 270))));
        startPush();
        screen = open(HeatFragment_S725_Activity.class);
        waitFor(() -> "28\u2103".equals(text(R.id.inside_temp_tv)));
        assertTrue(((Checkable) screen.findViewById(R.id.system_heat)).isChecked());

        click(screen.findViewById(R.id.system_cool));
        // In cooling the dial shows the cooling setpoint, 26℃ here.
        waitFor(() -> device.usSystemMode == 2 && "26\u2103".equals(text(R.id.seekArcProgress)));
        assertTrue(((Checkable) screen.findViewById(R.id.system_cool_civ)).isChecked());
        click(screen.findViewById(R.id.fan_on));
        waitFor(() -> device.usFanMode == 1 && ((Checkable) screen.findViewById(R.id.fan_device_civ)).isChecked());
        // The heating setpoint is kept to show that changing the cooling one leaves it alone.
        int heat = device.current_temprature;
        click(screen.findViewById(R.id.minus));
        assertEquals("25\u2103", text(R.id.seekArcProgress));
        // Past the debounce, the new cooling value 250 lands in the device's autoTemp, not in
        // current_temprature.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        waitFor(() -> device.autoTemp == 250);
        assertEquals(heat, device.current_temprature);
        // The preset row sends 200 to autoTemp directly.
        click(screen.findViewById(R.id.control_temperature_20_rl));
        waitFor(() -> device.autoTemp == 200);

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> page(0) != null && page(0).getAdapter().getCount() == 4);
        assertEquals("06:00 - 08:00  21\u2103", row(page(0), 0));
        // The fourth day button opens page 3, which lists the rules set in slot 5; its second rule
        // is 08:00–17:00 at 26℃.
        click(screen.findViewById(R.id.tab_rb_4));
        waitFor(() -> page(3) != null && page(3).getAdapter().getCount() == 4);
        assertEquals("08:00 - 17:00  26\u2103", row(page(3), 1));
        page(3).performItemClick(null, 1, 1);
        EditScheduleActivity edit = next(EditScheduleActivity.class);
        assertEquals("Cool Monday-Friday", ((TextView) edit.findViewById(R.id.current_weekDay_tv)).getText().toString());
        // One plus step takes the rule from 26℃ to 27℃, saved as 270.
        click(edit.findViewById(R.id.plus));
        assertEquals("27\u2103", ((TextView) edit.findViewById(R.id.seekArcProgress)).getText().toString());
        click(edit.findViewById(R.id.zj_title_right));
        waitFor(edit::isFinishing);
        assertEquals(270, device.schedule.get(5).get(1).targetTemperature);
        waitFor(() -> row(page(3), 1).equals("08:00 - 17:00  27\u2103"));
        // The heating schedule in slot 0 still holds 170 after the cooling edit.
        assertEquals(170, device.schedule.get(0).get(1).targetTemperature);

        // back on the schedule, the heating setpoint is today's heating slot: Monday-Friday, Saturday or Sunday
        for (int slot = 0; slot < 3; slot++) {
            // Slots 0 to 2 each get one all-day heating rule: 180, 185 and 190.
            device.schedule.set(slot, new ArrayList<>(Arrays.asList(new Thermostat.Period(0, 1440, 180 + 5 * slot))));
        }
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 5 and taking mod 7 maps Monday
        // (2) to 0 through Friday to 4, Saturday (7) to 5 and Sunday (1) to 6.
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).select();
        click(screen.findViewById(R.id.manual_rb));
        waitFor(() -> "5".equals(device.work_mode));
        click(screen.findViewById(R.id.schedule_rb));
        waitFor(() -> "0".equals(device.work_mode));
        // Weekdays expect slot 0's 180; Saturday (day 5) expects 185 and Sunday (day 6) expects
        // 190.
        assertEquals(day < 5 ? 180 : 180 + 5 * (day - 4), device.current_temprature);
    }
}
