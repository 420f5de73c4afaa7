/*
 * Covers the gateway firmware upgrade on the fake cloud. The first test opens a thermostat's
 * settings and waits for its serial number. It follows the firmware row to the upgrade screen and
 * checks the current and newer versions. It then confirms the dialog, after which the cloud holds
 * the new version for the gateway. The second test holds the cloud's checkUpdate reply until the
 * upgrade screen is destroyed, then releases it and drains the main looper. It makes no assertions
 * and passes as long as the late reply raises nothing.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.app.Activity;
import android.widget.TextView;

import cloud.CloudServer;
import cloud.Thermostat;
import cloud.SettingsEndpoints;
import cn.com.elterix.homes.DeviceOwnerTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.DeviceSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceUpgradeActivityTest extends DeviceOwnerTest {

    /**
     * Works on any activity, so the same reader serves both the settings and the upgrade screens.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDeviceSettingsOpenTheGatewayUpgradeThatShowsTheVersionsAndSendsIt() {
        Thermostat device = addDevice("Hall", "02");
        DeviceSettingActivity settings = start(DeviceSettingActivity.class, extras(device));
        // The serial number field fills only after the device request answers, so the firmware row
        // is tapped only once it does.
        waitFor(() -> device.device_id.equals(text(settings, R.id.device_setting_sn_tv)));
        assertTrue(settings.findViewById(R.id.firmware_version_rl).isClickable());
        click(settings.findViewById(R.id.firmware_version_rl));

        DeviceUpgradeActivity upgrade = next(DeviceUpgradeActivity.class);
        waitForToast(str(R.string.click_new_version));
        assertEquals(str(R.string.least_version) + "12", text(upgrade, R.id.about_app_version));
        assertEquals(str(R.string.find_new_version) + "13", text(upgrade, R.id.about_app_name));
        click(upgrade.findViewById(R.id.about_update_rl));
        // The confirmation dialog reports how many devices were found, one here.
        assertEquals(String.format(str(R.string.Found_device), 1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_content_3)).getText().toString());
        clickInDialog(str(R.string.zj_confirm));
        waitForToast(str(R.string.send_upgrade_success));
        // The cloud keys gateway versions by the first ten characters of the device id.
        assertEquals(13, (int) SettingsEndpoints.gatewayVersions.get(device.device_id.substring(0, 10)));
    }

    @Test
    public void theFollowUpCheckAnsweringAfterTheScreenClosedChangesNothing() throws Exception {
        addDevice("Hall", "02");
        // Built with a controller instead of through settings, so the test can drive the screen
        // through pause, stop and destroy itself.
        ActivityController<DeviceUpgradeActivity> upgrade = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup();
        waitForToast(str(R.string.click_new_version));
        // The stock endpoint is kept so the delayed handler can still return the normal answer.
        CloudServer.Endpoint check = cloud.endpoint("checkUpdate");
        CountDownLatch closed = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // The handler blocks on the latch, which holds the follow-up reply back until the screen
        // has been destroyed.
        cloud.on("checkUpdate", params -> {
            closed.await();
            answered.set(true);
            return check.answer(params);
        });
        click(upgrade.get().findViewById(R.id.about_update_rl));
        clickInDialog(str(R.string.zj_confirm));
        waitForToast(str(R.string.send_upgrade_success));
        // Destroyed before the latch opens, so the reply reaches a screen that no longer exists.
        upgrade.pause().stop().destroy();
        closed.countDown();
        waitFor(answered::get);
        // Gives the reply time to be posted to the main thread before the looper is drained and
        // its callbacks run.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
    }
}
