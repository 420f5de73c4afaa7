package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import cn.com.elterix.homes.R;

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

    private static Intent homeWifi(String code) {
        return new Intent().putExtra("QR_Code", code).putExtra("SSId", "Home").putExtra("wifi_pwd", "pw1");
    }

    @Test
    public void quickModeBindsTheDeviceThatJoinedTheWifi() {
        CloudServer.User user = signIn("quick@example.com");
        Thermostat device = setUp("Q1B2C3D4E500", false);
        SearchDeviceActivity search = start(SearchDeviceActivity.class, homeWifi("Q1B2C3D4E5"));
        // the Wi-Fi module learns the network by its maker's own means
        device.wifiSsid = "Home";
        device.wifiPassword = "pw1";
        waitOnClock(search::isFinishing);
        assertEquals(user.id, device.owner);
        ConnectSuccessActivity success = next(ConnectSuccessActivity.class);
        assertEquals("Q1B2C3D4E500\n" + str(R.string.config_success), success.connect_message.getText().toString());
    }

    @Test
    @Config(shadows = ShadowHotspotOn.class)
    public void hotspotModeEndsInTheFailureScreenWithItsReason() {
        signIn("hotspot@example.com");
        Thermostat device = setUp("H1B2C3D4E500", true);
        device.wifiSsid = "Home";
        HotspotConfigActivity hotspot = start(HotspotConfigActivity.class, homeWifi("H1B2C3D4E5"));
        click(hotspot.mAgreeCb);
        click(hotspot.nextBtn);
        SearchDeviceActivity search = next(SearchDeviceActivity.class);
        waitOnClock(search::isFinishing);
        ConnectFailureActivity failure = next(ConnectFailureActivity.class);
        assertEquals(str(R.string.other_user_have_device), failure.connectFailureTv.getText().toString());
        assertEquals(str(R.string.wifi_fail_1), failure.failurePromptPwd.getText().toString());
    }

    @Test
    public void notSignedInOrNeverOnlineEndInTheirReasons() {
        setUp("N1B2C3D4E500", false).wifiSsid = "Home";
        SearchDeviceActivity search = start(SearchDeviceActivity.class, homeWifi("N1B2C3D4E5"));
        waitOnClock(search::isFinishing);
        ConnectFailureActivity failure = next(ConnectFailureActivity.class);
        assertEquals(str(R.string.wifi_fail_titel), failure.connectFailureTv.getText().toString());
        assertEquals(View.INVISIBLE, failure.failurePromptPwd.getVisibility());

        signIn("never@example.com");
        setUp("O1B2C3D4E500", false);
        SearchDeviceActivity waiting = start(SearchDeviceActivity.class, homeWifi("O1B2C3D4E5"));
        waitOnClock(waiting::isFinishing);
        failure = next(ConnectFailureActivity.class);
        assertEquals(str(R.string.wifi_fail_11), failure.failurePromptPwd.getText().toString());
        assertEquals(str(R.string.wifi_fail_2), failure.failurePromptRange.getText().toString());
    }
}
