/*
 * Exercises the holiday screen, which sets every listed thermostat on holiday between a departure
 * and a return picked on the time editor. pick opens the editor from a row and sets a day offset
 * and an hour. It saves, then hands the editor's result back to the holiday screen, pausing and
 * resuming it like the activity stack would. The first test checks the validation toasts, then
 * starts, edits and cancels a holiday, watching both the screen and the fake devices. The second
 * checks that the device list pages in without repeats.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cloud.Thermostat;
import cloud.SettingsEndpoints;
import cn.com.elterix.homes.DeviceOwnerTest;
import cn.com.elterix.homes.R;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HolidayActivityTest extends DeviceOwnerTest {

    /**
     * Kept so pick can pause and resume the holiday screen around the editor.
     */
    private ActivityController<HolidayActivity> controller;
    private HolidayActivity holiday;

    private String text(int id) {
        return ((TextView) holiday.findViewById(id)).getText().toString();
    }

    /**
     * Today moved by the given number of days, keeping the current clock time.
     */
    private static Calendar day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    /** Picks a day and an hour on the time screen the row opens, which hands them back. */
    private void pick(int row, int days, int hour) {
        click(holiday.findViewById(row));
        EditTimeActivity edit = next(EditTimeActivity.class);
        // The holiday screen leaves the foreground while the editor is on top, as it would on a
        // device.
        controller.pause();
        ((MaterialCalendarView) edit.findViewById(R.id.edit_time_calendarView)).setSelectedDate(day(days).getTime());
        ViewGroup picker = edit.findViewById(R.id.time_picerview);
        ((NumberPicker) picker.getChildAt(0)).setValue(hour);
        ((NumberPicker) picker.getChildAt(2)).setValue(0);
        click(edit.findViewById(R.id.zj_title_right));
        // The editor's result code and intent are delivered to the holiday screen explicitly,
        // matched by the intent that started the editor.
        shadowOf(holiday).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Resumed only after the result, the order in which Android delivers onActivityResult and
        // onResume.
        controller.resume();
    }

    @Test
    public void startsEditsAndCancelsTheHolidayOfTheDevices() {
        Thermostat hall = addDevice("Hall", "02");
        Thermostat kitchen = addDevice("Kitchen", "02");
        controller = Robolectric.buildActivity(HolidayActivity.class).setup();
        holiday = controller.get();
        View start = holiday.findViewById(R.id.holiday_start_holiday_btn);
        // Times are picked only after the start button shows and both devices are listed.
        waitFor(() -> start.isShown() && holiday.thermostatBeens.size() == 2);

        pick(R.id.holiday_set_depart_time_ll, 2, 8);
        // The return is one day out against a departure two days out, so it comes first and start
        // is refused with the return-time toast.
        pick(R.id.holiday_set_retun_time_ll, 1, 8);
        click(start);
        assertEquals(str(R.string.return_time__return_time), toast());
        // A return 200 days out is refused with the length toast.
        pick(R.id.holiday_set_retun_time_ll, 200, 8);
        click(start);
        assertEquals(str(R.string.holiday_not_larger_99), toast());
        // A valid span: leave on day +2 at 08:00 and return on day +9 at 18:00.
        pick(R.id.holiday_set_retun_time_ll, 9, 18);
        NumberPicker temperature = holiday.findViewById(R.id.holiday_Temp_View);
        // Picker index 5 reaches the device as holidayTemparature 75, which the picker later shows
        // as "7.5"; index 10 becomes 100.
        temperature.setValue(5);
        click(start);

        View edit = holiday.findViewById(R.id.edit_holiday);
        // The wait is for both the edit view and the list's second device showing mode "6", which
        // holds only after the list has been reloaded.
        waitFor(() -> edit.isShown() && "6".equals(holiday.thermostatBeens.get(1).getWork_mode()));
        assertEquals("6", kitchen.work_mode);
        assertEquals(75, kitchen.holidayTemparature);
        assertEquals(new SimpleDateFormat("dd", Locale.ENGLISH).format(day(2).getTime()), text(R.id.show_departure_day));
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(day(9).getTime()), text(R.id.show_return_mon_year));
        assertEquals("08:00", text(R.id.show_departure_time));
        assertEquals("18:00", text(R.id.show_return_time));
        RecyclerView devices = holiday.findViewById(R.id.swipe_target);
        assertEquals("Hall", ((TextView) devices.getChildAt(0).findViewById(R.id.holiday_device_name_tv)).getText().toString());
        assertEquals(str(R.string.holiday_device_on_holiday), ((TextView) devices.getChildAt(1).findViewById(R.id.holiday_device_state_tv)).getText().toString());

        // Edit mode shows the save button with the picker still on the holiday's stored
        // temperature.
        click(edit);
        assertTrue(holiday.findViewById(R.id.holiday_edit_save_btn).isShown());
        assertEquals("7.5", String.valueOf(temperature.getDisplayedValues()[temperature.getValue()]));
        temperature.setValue(10);
        click(holiday.findViewById(R.id.holiday_edit_save_btn));
        waitFor(() -> edit.isShown() && hall.holidayTemparature == 100);

        click(holiday.findViewById(R.id.cancel_holiday));
        // Cancel brings back the start button, and the first listed device returns to mode "0".
        waitFor(() -> start.isShown() && "0".equals(holiday.thermostatBeens.get(0).getWork_mode()));
        assertEquals("0", hall.work_mode);
    }

    @Test
    public void loadsMoreDevicesPageByPageWithoutRepeatingThem() {
        // Twelve devices against a first load of ten make two pages.
        for (int i = 0; i < 12; i++) {
            addDevice("Room " + i, "02");
        }
        holiday = Robolectric.buildActivity(HolidayActivity.class).setup().get();
        waitFor(() -> holiday.thermostatBeens.size() == 10);
        SwipeToLoadLayout list = holiday.findViewById(R.id.swipeToLoadLayout);
        // Load-more fetches page 2, which holds the remaining two devices.
        list.setLoadingMore(true);
        waitFor(() -> holiday.pageNum == 2 && holiday.thermostatBeens.size() == 12);
        // A thirteenth device is added after the last page has loaded. The next load-more must
        // append only it, with no repeats, and 13 devices still fit in 2 pages.
        addDevice("Room 12", "02");
        list.setLoadingMore(true);
        waitFor(() -> holiday.thermostatBeens.size() == 13);
        assertEquals("Room 12", holiday.thermostatBeens.get(12).getDevice_name());
        assertEquals(2, holiday.totalPage);
    }
}
