/*
 * Checks the access-point setup, where the phone joins the thermostat's own Wi-Fi and the search
 * hands it the home network. Each test puts a thermostat into set-up mode and points the phone's
 * Wi-Fi at a network name with phoneOnWifi. It then waits on the app's clock until the search
 * shows its done or failed view. Success means the cloud thermostat has the home network's name
 * and password and the signed-in owner.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.AddDeviceTest;
import cn.com.elterix.homes.activity.add_devices.device855.WlanConnectInput855Activity;

import cloud.Thermostat;
import cloud.CloudServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchAPDeviceActivityTest extends AddDeviceTest {

    private static Intent homeWifi() {
        // A network name with a space and a password with an ampersand, checked to reach the
        // device unchanged.
        return new Intent().putExtra("QR_Code", "").putExtra("SSId", "Home net").putExtra("wifi_pwd", "pw&1");
    }

    @Test
    public void guideThenDeviceGetsTheWifiAndIsBound() {
        CloudServer.User user = signIn("ap1@example.com");
        Thermostat device = setUp("ACCF23A1B2C3", false);
        // device_index is a static field, so the test sets the value this flow expects instead of
        // relying on earlier state.
        MyApplication.device_index = 3;
        click(start(DeviceConfiStepApActivity.class, homeWifi()).findViewById(R.id.btn_yes));
        click(next(DeviceConfiStep04Activity.class).findViewById(R.id.btn_yes));
        phoneOnWifi("Home net");
        Rtp6DeviceConfiStep05Activity step05 = next(Rtp6DeviceConfiStep05Activity.class);
        // Still on the home network, step 5 shows a dialog instead of going on. Once the phone is
        // on OC_ plus the lower-case id, the same tap opens the search.
        click(step05.findViewById(R.id.btn_yes));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        phoneOnWifi("OC_accf23a1b2c3");
        click(step05.findViewById(R.id.btn_yes));
        SearchAPDeviceActivity search = next(SearchAPDeviceActivity.class);
        waitOnClock(() -> search.bottomPicBt.getVisibility() == View.VISIBLE);
        assertEquals("Home net", device.wifiSsid);
        assertEquals("pw&1", device.wifiPassword);
        assertEquals(user.id, device.owner);
        assertEquals("ACCF23A1B2C3\n" + str(R.string.config_success), search.connect_message.getText().toString());
    }

    @Test
    public void deviceWifiNamedByTheLastMacCharactersBindsThatDevice() {
        CloudServer.User user = signIn("ap3@example.com");
        Thermostat device = setUp("ACCF23A1A1E5", false);
        // therm_A1E5 ends in the last four characters of ACCF23A1A1E5, and the success message
        // then lacks the id prefix.
        phoneOnWifi("therm_A1E5");
        SearchAPDeviceActivity search = start(SearchAPDeviceActivity.class, homeWifi().putExtra("AP_SSID", "therm_A1E5"));
        waitOnClock(() -> search.bottomPicBt.getVisibility() == View.VISIBLE);
        assertEquals(user.id, device.owner);
        assertEquals(str(R.string.config_success), search.connect_message.getText().toString());
    }

    @Test
    public void anotherUsersDeviceOrPhoneOffTheDeviceWifiFail() {
        signIn("ap2@example.com");
        setUp("ACCF23A1B2C4", true);
        MyApplication.device_index = 3;
        phoneOnWifi("OC_accf23a1b2c4");
        SearchAPDeviceActivity search = start(SearchAPDeviceActivity.class, homeWifi().putExtra("AP_SSID", "OC_accf23a1b2c4"));
        waitOnClock(() -> search.rlSearchFail.getVisibility() == View.VISIBLE);
        // The failure line is the id followed by the other-user text, and the retry button leads
        // back to WlanConnectInput855Activity.
        assertEquals("ACCF23A1B2C4" + str(R.string.other_user_have_device), search.connectFailureTv.getText().toString());
        assertEquals(str(R.string.wifi_fail_1), ((TextView) search.findViewById(R.id.failure_prompt_pwd)).getText().toString());
        click(search.failureYes);
        next(WlanConnectInput855Activity.class);

        // The phone stays on the home network though AP_SSID names the device's, so the search
        // fails with the generic title.
        phoneOnWifi("Home net");
        SearchAPDeviceActivity away = start(SearchAPDeviceActivity.class, homeWifi().putExtra("AP_SSID", "OC_accf23a1b2c4"));
        waitOnClock(() -> away.rlSearchFail.getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.wifi_fail_titel), away.connectFailureTv.getText().toString());
    }
}
