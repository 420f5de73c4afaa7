/*
 * Checks the time editor reached from device settings, and the lower bound of its calendar. The
 * first test runs under a German locale. It picks a date, an hour and a minute, then saves, and
 * expects the device's English clock text to start from the chosen time. The second test moves the
 * default time zone to one whose date differs from UTC's. It checks that the activity's static
 * zero equals the local today from CalendarDay, and restores the zone afterwards.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cloud.Thermostat;
import cloud.SettingsEndpoints;
import cn.com.elterix.homes.DeviceOwnerTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.DeviceSettingActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditTimeActivityTest extends DeviceOwnerTest {

    @Test
    @Config(qualifiers = "de")
    public void setsTheDeviceTime() {
        Thermostat device = addDevice("Hall", "02");
        DeviceSettingActivity settings = start(DeviceSettingActivity.class, extras(device));
        TextView time = settings.findViewById(R.id.device_setting_time_tv);
        // The time row fills from the device's reply, so the editor is opened only after it has
        // loaded.
        waitFor(() -> time.getText().length() > 0);
        click(settings.findViewById(R.id.device_setting_time_rl));

        EditTimeActivity edit = next(EditTimeActivity.class);
        ((MaterialCalendarView) edit.findViewById(R.id.edit_time_calendarView)).setSelectedDate(CalendarDay.from(2031, 4, 20));
        ViewGroup picker = edit.findViewById(R.id.time_picerview);
        ((NumberPicker) picker.getChildAt(0)).setValue(7);
        ((NumberPicker) picker.getChildAt(2)).setValue(45);
        click(edit.findViewById(R.id.zj_title_right));
        waitForToast(str(R.string.modify_devicetime_success));
        assertTrue(edit.isFinishing());
        // the device's clock runs on from 07:45 and the seconds it was set with
        assertTrue(device.now().device_Time_en.startsWith("20 May 2031 07:4"));
    }

    @Test
    public void daysBeforeTheLocalTodayAreTheOnesDisabled() {
        TimeZone zone = TimeZone.getDefault();
        // a zone whose date is not UTC's at this hour
        TimeZone.setDefault(TimeZone.getTimeZone(Instant.now().atZone(ZoneOffset.UTC).getHour() < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
        try {
            // 86400000 ms is 24 hours, so the time passed in is a day after now.
            start(EditTimeActivity.class, new Intent().putExtra("time", System.currentTimeMillis() + 86400000L));
            assertEquals(CalendarDay.today().getDate().getTime(), EditTimeActivity.zero);
        } finally {
            // Restored in finally, so a failed assertion cannot leave later tests in the shifted
            // zone.
            TimeZone.setDefault(zone);
        }
    }
}
