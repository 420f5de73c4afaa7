/*
 * Drives the main heating control screen for a signed-in thermostat against the fake cloud.
 * openWithPush starts the push channel and waits for a fresh inside reading, so later taps act on
 * a screen whose own status request has returned. The tests cover the state shown on opening, mode
 * switches and a refused switch while the device is offline, and the debounced setpoint buttons
 * and dial. They also cover boost and holiday with their cancel buttons, the lock switch, changes
 * pushed by the device, and a run without push where replies arrive by polling and PushService is
 * started again.
 */
package cn.com.elterix.homes.activity.heat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.widget.CheckableImageView;

import cloud.HeatEndpoints;

import com.bigkoo.pickerview.lib.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeatFragmentActivityTest extends HeatTest {

    /**
     * The screen under test, set by each test before it reads views.
     */
    private HeatFragmentActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Works for any checkable view, both radio buttons and the CheckableImageView heating
     * indicator.
     */
    private boolean checked(int id) {
        return ((android.widget.Checkable) screen.findViewById(id)).isChecked();
    }

    private HeatFragmentActivity openWithPush() {
        signInWithThermostat("02");
        startPush();
        // a reading newer than the list's: once it shows, the screen's own status request has come back
        device.inside_temparature = 196;
        screen = open(HeatFragmentActivity.class);
        // Temperatures are kept in tenths, so 196 shows as "19.6°".
        waitFor(() -> "19.6°".equals(text(R.id.inside_temp_tv)));
        return screen;
    }

    /** Taps a dialog's button once the dialog shows. */
    private void dialogButton(int which) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // Reset so the next call waits for a new dialog instead of tapping the one just closed.
        ShadowAlertDialog.reset();
    }

    @Test
    public void opensOnTheDeviceStateItReports() {
        signInWithThermostat("02");
        device.inside_temparature = 187;
        device.work_mode = "5";
        device.current_temprature = 235;
        screen = open(HeatFragmentActivity.class);
        // The manual button being checked shows the reply with mode "5" has been applied, so the
        // other fields are read only after it.
        waitFor(() -> checked(R.id.manual_rb));
        assertEquals("18.7°", text(R.id.inside_temp_tv));
        assertEquals("23.5°", text(R.id.seekArcProgress));
        assertTrue(checked(R.id.heating_run));
        assertFalse(checked(R.id.schedule_rb));
        assertEquals(device.device_name, ((TextView) screen.findViewById(R.id.zj_title)).getText().toString());
    }

    @Test
    public void switchesScheduleManualOffAndShowsARefusal() {
        openWithPush();
        click(screen.findViewById(R.id.manual_rb));
        waitFor(() -> "5".equals(device.work_mode));
        click(screen.findViewById(R.id.off_rb));
        // the device's reply turns the heating off and the setpoint buttons with it
        waitFor(() -> "4".equals(device.work_mode) && !checked(R.id.heating_run) && !screen.findViewById(R.id.plus).isEnabled());
        // With the device offline the schedule switch fails: the toast shows and the off selection
        // returns.
        device.online = false;
        click(screen.findViewById(R.id.schedule_rb));
        waitForToast(str(R.string.switch_schedule_fail));
        waitFor(() -> checked(R.id.off_rb) && !checked(R.id.schedule_rb));
        assertEquals("4", device.work_mode);
    }

    @Test
    public void setpointGoesOnceAfterTheDebounceWithinTheLimits() throws Exception {
        signInWithThermostat("02");
        device.work_mode = "5";
        device.current_temprature = 345;
        startPush();
        screen = open(HeatFragmentActivity.class);
        waitFor(() -> "34.5°".equals(text(R.id.seekArcProgress)));
        // Starting from 34.5°, two taps show 35.0° on the screen at once, before anything is sent.
        click(screen.findViewById(R.id.plus));
        click(screen.findViewById(R.id.plus));
        assertEquals("35.0°", text(R.id.seekArcProgress));
        // After 1000 ms of looper time plus a short real wait for the network, the device still
        // holds 345, so nothing went out yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(300);
        assertEquals(345, device.current_temprature);
        // Another 200 ms passes the debounce, and one request sends only the final 350.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> device.current_temprature == 350);
        assertEquals("5", device.work_mode);
        // the dial: a touch on its left edge is three quarters round
        View dial = screen.findViewById(R.id.seekArc);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point make a tap on the dial rather than a drag.
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, dial.getHeight() / 2f, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, dial.getHeight() / 2f, 0));
        assertEquals("27.5°", text(R.id.seekArcProgress));
        // One step down from the dial's 27.5° gives 27.0°, which is sent after the looper passes
        // the debounce.
        click(screen.findViewById(R.id.minus));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        // the screen ends on the new setpoint, once any older status has come and gone
        waitFor(() -> device.current_temprature == 270 && "27.0°".equals(text(R.id.seekArcProgress)));
    }

    @Test
    public void boostOnAndCancel() {
        openWithPush();
        click(screen.findViewById(R.id.control_boost_rl));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "8".equals(device.work_mode));
        // Boost defaults to 120 minutes, shown as "2:00".
        assertEquals("120", device.boost_duration);
        waitFor(() -> "2:00".equals(text(R.id.control_boost_tv)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.control_boost_anim).getVisibility());
        // 2 h 50 min left: the dialog offers 3 hours
        device.boost_duration = "180";
        // boost_start is in milliseconds, so 10 * 60000 moves it back ten minutes: 180 − 10 leaves
        // 170 minutes, shown as "2:50".
        device.boost_start = String.valueOf(Long.parseLong(device.boost_start) - 10 * 60000);
        cloud.push(user.id, HeatEndpoints.status(device, null));
        waitFor(() -> "2:50".equals(text(R.id.control_boost_tv)));
        click(screen.findViewById(R.id.control_boost_rl));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(2, ((WheelView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_time_hour)).getCurrentItem());
        // The neutral button cancels boost: the mode returns to "0" and the countdown text clears.
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> "0".equals(device.work_mode) && text(R.id.control_boost_tv).isEmpty());
    }

    @Test
    public void holidayByDaysAndCancel() {
        openWithPush();
        click(screen.findViewById(R.id.control_holiday_tv));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "6".equals(device.work_mode));
        // A holiday started from this screen keeps the current setpoint as its holiday
        // temperature.
        assertEquals(device.current_temprature, device.holidayTemparature);
        // The dialog's defaults give a one-day holiday, shown through the days string.
        waitFor(() -> text(R.id.control_holiday_tv).equals(screen.getString(R.string.control_holiday_days, 1)));
        // While on holiday, none of the three mode buttons is checked.
        assertFalse(checked(R.id.schedule_rb) || checked(R.id.manual_rb) || checked(R.id.off_rb));
        click(screen.findViewById(R.id.control_holiday_tv));
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> "0".equals(device.work_mode) && checked(R.id.schedule_rb));
        assertEquals(str(R.string.control_holiday), text(R.id.control_holiday_tv));
    }

    @Test
    public void locksAndUnlocksTheScreen() {
        openWithPush();
        CompoundButton lock = screen.findViewById(R.id.lock_screen_switch);
        click(lock);
        // Each tap sends its own lock request, and the second is made only after the first has
        // reached the device.
        waitFor(() -> device.lockScreen);
        click(lock);
        // the replies come in order: the last one shows the device unlocked
        waitFor(() -> !device.lockScreen && !lock.isChecked());
    }

    @Test
    public void aChangeOnTheDeviceReachesTheScreen() {
        openWithPush();
        device.inside_temparature = 231;
        device.current_temprature = 180;
        // The device pushes a status to the user's channel without the screen asking for it.
        cloud.push(user.id, HeatEndpoints.status(device, null));
        waitFor(() -> "23.1°".equals(text(R.id.inside_temp_tv)));
        // A setpoint of 180 shows as 18.0° on the dial.
        assertEquals("18.0°", text(R.id.seekArcProgress));
        assertFalse(((CheckableImageView) screen.findViewById(R.id.heating_run)).isChecked());
    }

    @Test
    public void withoutThePushChannelTheReplyComesByPollAndThePushStartsAgain() {
        // No push channel is started here, so the lock reply has to come back by polling.
        signInWithThermostat("02");
        screen = open(HeatFragmentActivity.class);
        waitFor(() -> text(R.id.seekArcProgress).length() > 0);
        click(screen.findViewById(R.id.lock_screen_switch));
        waitFor(() -> device.lockScreen);
        // Time is advanced until the screen starts PushService again.
        waitAdvancing(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        waitAdvancing(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Four more seconds of looper time pass with no toast shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(null, toast());
    }
}
