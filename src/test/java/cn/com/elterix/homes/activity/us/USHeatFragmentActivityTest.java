/*
 * Robolectric tests for the US thermostat screen (type 39), each starting from a new user and
 * device on the AppTest cloud with the push channel already connected. open builds the screen from
 * the device's JSON as a ThermostatBean and waits for the inside temperature to show. Device
 * answers arrive as toasts, so answered waits for one and resets them for the next change;
 * sendAndWait first lets the setpoint buttons' 1.2 s delay pass. Tests then compare both the
 * screen and the cloud device's fields, which hold temperatures in tenths of a degree (690 is
 * 69°).
 */
package cn.com.elterix.homes.activity.us;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.CopyUSScheduleActivity;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.PreferencesUtil;

import cloud.CloudServer;
import cloud.UsEndpoints;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A US thermostat (type 39): its control tab, sheets, schedule tab and settings. */
public class USHeatFragmentActivityTest extends AppTest {

    /**
     * Counts users across tests so each one gets its own email and a device id ending in 10 +
     * users, for example 11 for the first.
     */
    private static int users;
    private CloudServer.User user;
    private UsEndpoints.UsDevice device;
    private ServiceController<PushService> push;

    /** Signed in with one US thermostat, the push channel open (as the device list opens it). */
    @Before
    public void signInWithAThermostat() {
        user = cloud.addUser("us" + (++users) + "@example.com", "Us", "secret1");
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "token", user.token);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "userid", user.id);
        device = UsEndpoints.addThermostat(user, "0A0B0C0D0E" + (10 + users), "Hall");
        // The same service start the device list performs; the wait below makes sure push answers
        // can reach the screen before any test acts.
        push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.pushConnected(user.id));
    }

    @After
    public void closePush() {
        // Tests may destroy push themselves (see the reply test) before this runs as well.
        push.destroy();
    }

    /** The device screen as the device list opens it, with the device's state shown. */
    private ActivityController<USHeatFragmentActivity> open() {
        ThermostatBean bean = CloudServer.gson.fromJson(CloudServer.gson.toJson(device), ThermostatBean.class);
        // setup() runs the screen through create, start and resume, so its first status request is
        // already on its way.
        ActivityController<USHeatFragmentActivity> host = Robolectric.buildActivity(USHeatFragmentActivity.class,
                new Intent().putExtra("ThermostatBean", bean)).setup();
        waitFor(() -> text(host.get(), R.id.inside_temp_tv).length() > 0);
        return host;
    }

    private static String text(Activity activity, int id) {
        // Trimmed here; the View overload further down does not trim.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** Lets the setpoint buttons' 1.2 s wait pass, then waits for the device's answer. */
    private static void sendAndWait(String toast) {
        // Without this idle the delayed request is never sent and no answer toast comes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        answered(toast);
    }

    /** Waits for the toast the device's answer brings, and clears it for the next one. */
    private static void answered(String toast) {
        waitForToast(toast);
        // Clearing the toasts keeps toast() and waitForToast from seeing the previous answer.
        ShadowToast.reset();
    }

    /** Taps the row of the open sheet that shows the text. */
    private static void tapInSheet(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole dialog window for views showing the text; if none match, get(0)
        // throws IndexOutOfBoundsException.
        dialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // The text is often on a child of the clickable row, so the loop climbs to the nearest
        // ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    @Test
    public void controlShowsTheDeviceAndChangesSetpointRunScheduleAndHold() {
        USHeatFragmentActivity screen = open().get();
        assertEquals("70°F", text(screen, R.id.inside_temp_tv));
        assertEquals("68", text(screen, R.id.heat_temp));
        assertEquals("Following Schedule", text(screen, R.id.show_work_mode));
        click(screen.findViewById(R.id.plus));
        // The shown setpoint moves at once, before anything is sent.
        assertEquals("69", text(screen, R.id.heat_temp));
        sendAndWait("Change success");
        assertEquals(690, device.current_temprature);
        // A setpoint change puts the device in temporary mode, and the run-schedule button
        // appears.
        assertEquals(str(R.string.control_temporary_mode), text(screen, R.id.show_work_mode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.run_schedule_bt).getVisibility());

        click(screen.findViewById(R.id.run_schedule_bt));
        answered("Change success");
        // Work mode "0" is following the schedule; "5", below, is hold.
        assertEquals("0", device.work_mode);
        assertEquals("Following Schedule", text(screen, R.id.show_work_mode));
        click(screen.findViewById(R.id.us_run_mode));
        tapInSheet(str(R.string.control_Hold_mode));
        answered("Change success");
        assertEquals("5", device.work_mode);
        assertEquals(str(R.string.control_Hold_mode), text(screen, R.id.show_work_mode));
    }

    @Test
    public void coolAndAutoSetpointsKeepTheirLimitsAndTheThreeDegreeGap() {
        // System mode 2 is cool (the same value the cool sheet sets below), with a setpoint of
        // 51°.
        device.usSystemMode = 2;
        device.current_temprature = 510;
        USHeatFragmentActivity cool = open().get();
        click(cool.findViewById(R.id.minus));
        // The first tap reaches 50°; the second is refused with the lowest-temperature toast, so
        // 500 is sent.
        click(cool.findViewById(R.id.minus));
        assertEquals("The lowest temperature is 50°", toast());
        sendAndWait("Change success");
        assertEquals(500, device.current_temprature);

        device.usSystemMode = 3;
        device.current_temprature = 680;
        device.autoTemp = 720;
        USHeatFragmentActivity auto = open().get();
        // Starting from heat 68 and cool 72, two taps take cool to 70; heat must stay three
        // degrees below cool, so it drops from 68 to 67.
        click(auto.findViewById(R.id.minus_auto));
        click(auto.findViewById(R.id.minus_auto));
        assertEquals("67", text(auto, R.id.heat_temp));
        assertEquals("70", text(auto, R.id.cool_temp));
        sendAndWait("Change success");
        assertEquals(670, device.current_temprature);
        assertEquals(700, device.autoTemp);
    }

    @Test
    public void systemFanAndMoreSheetsChangeTheDevice() {
        USHeatFragmentActivity screen = open().get();
        click(screen.findViewById(R.id.us_system_mode));
        tapInSheet(str(R.string.us_cool));
        answered("Change success");
        assertEquals(2, device.usSystemMode);
        assertEquals(str(R.string.us_cool), text(screen, R.id.us_system_mode));
        click(screen.findViewById(R.id.us_system_mode));
        tapInSheet(str(R.string.us_off));
        answered("Change success");
        // System off shows the off panel and hides the centre controls.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_is_off).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.center_us).getVisibility());

        click(screen.findViewById(R.id.us_fan_mode));
        tapInSheet(str(R.string.us_fan_on));
        answered("Change success");
        // Fan mode 1 is fan on.
        assertEquals(1, device.usFanMode);
        assertEquals(str(R.string.us_fan_on), text(screen, R.id.us_fan_mode));

        // the sheet shows the setting as it is, so a second tap turns it off again
        click(screen.findViewById(R.id.us_more_mode));
        tapInSheet("Continuous backlight");
        answered("Change success");
        // Continuous backlight is bit 0x02 of usFg1; the second tap below clears it back to 0.
        assertEquals(0x02, device.usFg1);
        click(screen.findViewById(R.id.us_more_mode));
        tapInSheet("Continuous backlight");
        answered("Change success");
        assertEquals(0, device.usFg1);
    }

    @Test
    public void deviceReplyComesByPushElseByTheStatusRefreshAndFailsWhenTheDeviceIsSilent() {
        USHeatFragmentActivity screen = open().get();
        // Changed on the cloud before the request, so the push that answers it carries the new
        // inside temperature, 65°F.
        device.inside_temparature = 650;
        click(screen.findViewById(R.id.plus));
        // the push alone answers: the clock does not reach the 2.5 s refresh
        sendAndWait("Change success");
        assertEquals("65°F", text(screen, R.id.inside_temp_tv));

        // With push closed, answers can only come from the status request the screen makes after a
        // change.
        push.destroy();
        waitFor(() -> !cloud.pushConnected(user.id));
        click(screen.findViewById(R.id.plus));
        // without the push, the status asked 2.5 s after the request brings the answer
        waitFor(() -> {
            // Each poll moves the clock 100 ms until the refresh, 2.5 s after the request, brings
            // the answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Change success".equals(toast());
        });
        // The second plus went from 69 to 70, hence 700.
        assertEquals(700, device.current_temprature);

        device.online = false;
        click(screen.findViewById(R.id.plus));
        // 1.2 s lets the request go out, and the further 6 s lets the wait for an answer run out
        // with the device offline.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        waitForToast("Change failed");
        // After the failure the shown setpoint goes back from 71 to the device's 70.
        waitFor(() -> "70".equals(text(screen, R.id.heat_temp)));
    }

    @Test
    public void scheduleTabShowsADayEditsAPeriodAndCopiesTheDay() {
        ActivityController<USHeatFragmentActivity> host = open();
        USHeatFragmentActivity screen = host.get();
        screen.mTabLayout.getTabAt(1).select();
        // Runs the pending main-looper work so the schedule tab builds its view before the list is
        // looked up.
        shadowOf(getMainLooper()).idle();
        ListView periods = (ListView) screen.findViewById(R.id.rules_listView);
        waitFor(() -> periods.getCount() == 4);
        assertEquals("06:00 - 08:00", text(periods.getAdapter().getView(0, null, periods), R.id.us_period_time));
        // In auto view each period shows both setpoints, heat / cool.
        click(screen.findViewById(R.id.auto_rb));
        waitFor(() -> periods.getCount() == 4);
        assertEquals("70° / 78°", text(periods.getAdapter().getView(0, null, periods), R.id.us_period_temp));
        click(screen.findViewById(R.id.cool_rb));
        // tab_rb_2 picks another day, while the cool view stays selected.
        click(screen.findViewById(R.id.tab_rb_2));
        waitFor(() -> periods.getCount() == 4);

        periods.performItemClick(null, 0, 0);
        EditScheduleUSActivity day = next(EditScheduleUSActivity.class);
        ListView list = day.mRulesListView;
        View row = list.getAdapter().getView(0, null, list);
        // Tapping a period's head expands it; a fresh view is taken on the next line because the
        // expanded row is built again with the edit button.
        click(row.findViewById(R.id.us_period_head));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.us_period_edit));
        // Peeked before next() takes the editor, so its request can be used to hand the result
        // back below.
        ShadowActivity.IntentForResult request = shadowOf(day).peekNextStartedActivityForResult();
        USEditAddScheduleActivity period = next(USEditAddScheduleActivity.class);
        click(period.plus);
        click(period.plus);
        // Two plus taps raise the period from 70 to 72.
        assertEquals("72", period.heat_temp.getText().toString());
        click(period.mTitleright);
        // Robolectric does not deliver a result between activities by itself, so the period
        // editor's result is passed to the day editor here.
        shadowOf(day).receiveResult(request.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        waitForToast(str(R.string.modify_schedule_success));
        assertTrue(day.isFinishing());

        click(screen.findViewById(R.id.copy_schedule_btn));
        CopyUSScheduleActivity copy = next(CopyUSScheduleActivity.class);
        click(copy.findViewById(R.id.week_ll_5));
        click(copy.findViewById(R.id.schedule_confirm_btn));
        waitForToast(str(R.string.copy_schedule_success));
        // each day code the list names is a day
        assertFalse(device.schedules.containsKey(""));

        // Pausing and resuming the host makes it load the schedule again, picking up the copied
        // day.
        host.pause().resume();
        click(screen.findViewById(R.id.tab_rb_5));
        waitFor(() -> periods.getCount() == 4 && "72°".equals(text(periods.getAdapter().getView(0, null, periods), R.id.us_period_temp)));

        // the device reports itself off while its day is edited: the editor closes
        periods.performItemClick(null, 0, 0);
        EditScheduleUSActivity again = next(EditScheduleUSActivity.class);
        // As the comment above says, this value makes the device report itself off; the status
        // push (message_type "1") then carries it to the open editor.
        device.reservedText = "1";
        Map<String, Object> status = new HashMap<>();
        status.put("message_type", "1");
        status.put("ListDevice", Collections.singletonList(device));
        cloud.push(user.id, status);
        waitFor(again::isFinishing);
        assertEquals(str(R.string.invalid_schedule), toast());
    }

    /**
     * Same lookup as the Activity overload but untrimmed, for row views.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsLoadAndTakeAValueInRangeButNotOutOfIt() {
        USHeatFragmentActivity screen = open().get();
        Menu menu = ((Toolbar) screen.findViewById(R.id.zj_toolbar)).getMenu();
        // The first toolbar menu item opens the device settings.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        DeviceUSSettingActivity settings = next(DeviceUSSettingActivity.class);
        waitFor(() -> "86℉".equals(text(settings, R.id.heat_max_temp_tv_f)));
        // Only the Fahrenheit limit rows show; the Celsius row is gone.
        assertEquals(View.GONE, settings.findViewById(R.id.heat_max_temp_rrl_c).getVisibility());

        click(settings.findViewById(R.id.heat_max_temp_rrl_f));
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.air_value)).setText("95");
        click(dialog.findViewById(R.id.air_right));
        // 95 is out of range: the toast shows, nothing is sent and the dialog stays open.
        assertEquals("Invalid temperature", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.air_value)).setText("80");
        click(dialog.findViewById(R.id.air_right));
        answered("Change success");
        assertEquals(800, device.usMaxHeatF);
        // The extra 100 ms lets the settings screen reload and show the new limit, 80 in tenths
        // being 800.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> "80℉".equals(text(settings, R.id.heat_max_temp_tv_f)));

        // the offset is sent as (value - 3) * 10 and comes back as the value entered
        click(settings.findViewById(R.id.temp_offset));
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.air_value)).setText("5");
        click(dialog.findViewById(R.id.air_right));
        answered("Change success");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> "5°".equals(text(settings, R.id.temp_offset_tv)));

        // no answer while the screen is away: back again, the change has failed and waits no more
        device.online = false;
        click(settings.findViewById(R.id.temp_offset));
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.air_value)).setText("4");
        click(dialog.findViewById(R.id.air_right));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ConstantsAPI.HTTP_TCP_TIMEOUT));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertEquals("Change failed", toast());
        // Back on resume, the failed change shows its toast and no dialog is left open.
        assertNull(dialog());
    }
}
