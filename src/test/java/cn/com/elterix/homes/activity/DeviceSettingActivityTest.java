/*
 * Tests the device settings screen against the cloud server. Each test adds a device, opens the
 * screen with its extras and waits until the serial number shows, which marks the first load as
 * done. It then drives taps and dialogs and checks both the screen's texts and the device fields
 * held by the server. Where the screen works on timers, such as upgrade progress and the poll
 * after a reset, the tests advance the main looper's clock.
 */
package cn.com.elterix.homes.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cloud.Thermostat;
import cloud.SettingsEndpoints;
import cn.com.elterix.homes.DeviceOwnerTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.push.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DeviceSettingActivityTest extends DeviceOwnerTest {

    private DeviceSettingActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private DeviceSettingActivity open(Thermostat device) {
        screen = start(DeviceSettingActivity.class, extras(device));
        // Waiting on the serial text, not one idle pass, covers the time the server's reply takes.
        waitFor(() -> device.device_id.equals(text(R.id.device_setting_sn_tv)));
        return screen;
    }

    @Test
    public void showsAndRenamesTheDeviceWhoseTimeTicks() {
        Thermostat device = addDevice("Living room", "02");
        open(device);
        assertEquals("Living room", text(R.id.device_setting_name));
        assertEquals(device.device_Time_en, text(R.id.device_setting_time_tv));
        // Expected MAC: a fixed A0-B1-C2 prefix, then id characters 6-8, 8-10 and the rest;
        // GW0000000701 gives A0-B1-C2-00-07-01.
        assertEquals("A0-B1-C2-" + device.device_id.substring(6, 8) + "-" + device.device_id.substring(8, 10) + "-" + device.device_id.substring(10), text(R.id.device_setting_mac_tv));
        assertEquals("12", text(R.id.device_setting_version_tv));
        assertEquals(device.device_ipAddress, text(R.id.device_setting_ip_tv));

        // the refresh on resume, 100 ms on, goes out before the rename
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        click(screen.findViewById(R.id.device_setting_name_rl));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("");
        clickInDialog(str(R.string.zj_confirm));
        assertEquals(str(R.string.setting_input_prompt_devicename), toast());

        click(screen.findViewById(R.id.device_setting_name_rl));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("Bedroom");
        clickInDialog(str(R.string.zj_confirm));
        waitForToast(str(R.string.modify_devicename_success));
        assertEquals("Bedroom", text(R.id.device_setting_name));
        // The rename must reach the server's device and the screen's intent extras, not only the
        // label.
        assertEquals("Bedroom", device.device_name);
        assertEquals("Bedroom", ((ThermostatBean) screen.getIntent().getParcelableExtra("ThermostatBean")).getDevice_name());

        String shown = text(R.id.device_setting_time_tv);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(getMainLooper()).idle();
        // A time-tick broadcast must move the shown time on one minute; Date.parse gives
        // milliseconds, so the difference divided by 60000 is 1.
        assertEquals(1, (java.util.Date.parse(text(R.id.device_setting_time_tv)) - java.util.Date.parse(shown)) / 60000);
    }

    @Test
    public void upgradesTheFirmwareShowingItsProgress() {
        Thermostat device = addDevice("Hall", "02");
        // A version above the reported "12" makes the screen offer an upgrade.
        device.new_version = "13";
        open(device);
        assertEquals(str(R.string.firmware_find_new_version) + ":13", text(R.id.device_setting_new_version));

        click(screen.findViewById(R.id.firmware_version_rl));
        clickInDialog("OK");
        waitForToast(str(R.string.send_upgrade_success));
        // Runs 18 s of screen time after the accepted upgrade, before waiting for the updating
        // text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(18));
        waitFor(() -> text(R.id.device_setting_new_version).startsWith(str(R.string.device_being_updated)));
        waitFor(() -> {
            // Each check runs 5 s of screen time, so the progress can finish within waitFor's 10 s
            // real-time limit.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            return str(R.string.firmware_new_version).equals(text(R.id.device_setting_new_version));
        });
        // Once done, the shown version becomes the new one.
        assertEquals("13", text(R.id.device_setting_version_tv));
    }

    @Test
    public void resetsADeviceThatConfirmsOnThePushChannel() {
        // Starts the push service and waits until the server sees it connected, so the reset's
        // confirmation can arrive by push.
        ServiceController<PushService> push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.pushConnected(user.id));
        Thermostat device = addDevice("US", "39");
        device.work_mode = "6";
        open(device);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_button_area).getVisibility());

        click(screen.findViewById(R.id.device_setting_reset));
        clickInDialog(str(R.string.zj_ok));
        waitForToast("Reset successful");
        // The server's device must be back at work mode 0 after the reset.
        assertEquals("0", device.work_mode);
        push.destroy();
    }

    @Test
    public void resetWithoutPushIsConfirmedByTheStatusPollAndOfflineIsRefused() {
        // Without the push service, confirmation can come only from the status poll, so the clock
        // must be advanced.
        Thermostat device = addDevice("US", "39");
        open(device);
        click(screen.findViewById(R.id.device_setting_reset));
        clickInDialog(str(R.string.zj_ok));
        // the poll follows the reset's answer by 2 s
        waitAdvancing(() -> "Reset successful".equals(toast()));

        // Reopening with the device offline must refuse the reset with a toast at the tap, before
        // any dialog.
        device.online = false;
        open(device);
        click(screen.findViewById(R.id.device_setting_reset));
        assertEquals("Device is offline", toast());
    }
}
