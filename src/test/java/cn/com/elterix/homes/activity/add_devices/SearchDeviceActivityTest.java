/*
 * Runs the device search that follows the Wi-Fi details and checks which outcome screen it ends
 * on. Each test puts a thermostat into set-up mode in the cloud. It then starts the search with a
 * QR code made of the first ten characters of the thermostat's id. outcome lets the app's timers
 * run until the search finishes. Success means the cloud thermostat holds the home network's name
 * and password and belongs to the signed-in user. Failures are told apart by
 * ConnectFailureActivity's texts and by any toast.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HeatDevicesListActivity;
import cn.com.elterix.homes.adapter.RefreshAdapter;

import cloud.AddDeviceEndpoints;
import cloud.Thermostat;
import cloud.CloudServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

import static org.junit.Assert.assertEquals;

public class SearchDeviceActivityTest extends AddDeviceTest {

    /** The phone's hotspot is on. */
    @Implements(WifiManager.class)
    public static class ShadowHotspotOn extends ShadowWifiManager {
        @Implementation
        protected boolean isWifiApEnabled() {
            return true;
        }
    }

    /**
     * The extras the search reads: the scanned code, network name Home and password pw1.
     */
    private static Intent homeWifi(String code) {
        return new Intent().putExtra("QR_Code", code).putExtra("SSId", "Home").putExtra("wifi_pwd", "pw1");
    }

    /** The outcome screen the search opens once it has ended. */
    private static <T extends android.app.Activity> T outcome(SearchDeviceActivity search, Class<T> cls) {
        // waitOnClock advances the main looper while it waits, so the search's timers fire; next
        // then takes the screen the search started.
        waitOnClock(search::isFinishing);
        return next(cls);
    }

    @Test
    public void quickModeHandsTheWifiToTheDeviceThenBindsAndListsIt() {
        CloudServer.User user = signIn("quick@example.com");
        Thermostat device = setUp("Q1B2C3D4E500", false);
        phoneOnWifi("Home");
        // Code Q1B2C3D4E5 is the set-up thermostat's id Q1B2C3D4E500 without its last two
        // characters.
        WlanConnectInputActivity wlan = start(WlanConnectInputActivity.class, new Intent().putExtra("QR_Code", "Q1B2C3D4E5"));
        wlan.wifiPwdEt.setText("pw1");
        click(wlan.buttomPicBt);
        ConnectSuccessActivity success = outcome(next(SearchDeviceActivity.class), ConnectSuccessActivity.class);
        assertEquals("Home", device.wifiSsid);
        assertEquals("pw1", device.wifiPassword);
        assertEquals(user.id, device.owner);
        assertEquals("Q1B2C3D4E500\n" + str(R.string.config_success), success.connect_message.getText().toString());
        click(success.bottomPicBt);
        // The success screen's button opens the list, whose adapter reports 2: the new thermostat
        // plus the list's extra item.
        RecyclerView list = next(HeatDevicesListActivity.class).findViewById(R.id.heat_device_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Q1B2C3D4E500", ((RefreshAdapter) list.getAdapter()).getItem(0).getDevice_id());
    }

    @Test
    @Config(shadows = ShadowHotspotOn.class)
    public void hotspotModeHandsTheWifiToTheDeviceThenBindsIt() {
        CloudServer.User user = signIn("hotspot@example.com");
        Thermostat device = setUp("H1B2C3D4E500", false);
        HotspotConfigActivity hotspot = start(HotspotConfigActivity.class, homeWifi("H1B2C3D4E5"));
        click(hotspot.mAgreeCb);
        click(hotspot.nextBtn);
        outcome(next(SearchDeviceActivity.class), ConnectSuccessActivity.class);
        assertEquals("Home", device.wifiSsid);
        assertEquals(user.id, device.owner);
    }

    @Test
    public void notSignedInOthersWrongOrNoHandOverEndInTheirReasons() {
        // No one is signed in here, so the failure shows the generic title with the password hint
        // hidden.
        setUp("N1B2C3D4E500", false);
        ConnectFailureActivity failure = outcome(start(SearchDeviceActivity.class, homeWifi("N1B2C3D4E5")), ConnectFailureActivity.class);
        assertEquals(str(R.string.wifi_fail_titel), failure.connectFailureTv.getText().toString());
        assertEquals(View.INVISIBLE, failure.failurePromptPwd.getVisibility());

        // This thermostat already belongs to another user.
        signIn("others@example.com");
        setUp("O1B2C3D4E500", true);
        failure = outcome(start(SearchDeviceActivity.class, homeWifi("O1B2C3D4E5")), ConnectFailureActivity.class);
        assertEquals(str(R.string.other_user_have_device), failure.connectFailureTv.getText().toString());
        assertEquals(str(R.string.wifi_fail_1), failure.failurePromptPwd.getText().toString());

        // the network went to another device than the code's: the search runs out
        setUp("W1B2C3D4E500", false);
        // The W thermostat is in set-up, but the code names X; the failure shows wifi_fail_11 and
        // no toast.
        failure = outcome(start(SearchDeviceActivity.class, homeWifi("X1B2C3D4E5")), ConnectFailureActivity.class);
        assertEquals(str(R.string.wifi_fail_11), failure.failurePromptPwd.getText().toString());
        assertEquals(null, toast());

        // With inSetUp cleared, the test expects the search to time out, giving the timeout toast
        // and the range hint.
        AddDeviceEndpoints.inSetUp = null;
        failure = outcome(start(SearchDeviceActivity.class, homeWifi("M1B2C3D4E5")), ConnectFailureActivity.class);
        assertEquals(str(R.string.hiflying_smartlinker_timeout), toast());
        assertEquals(str(R.string.wifi_fail_2), failure.failurePromptRange.getText().toString());
    }
}
