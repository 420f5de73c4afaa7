/*
 * Drives the Wi-Fi entry screen for the 855 device-add flow. On start the screen asks for location
 * permissions. A denial leaves the network name empty and shows the location toast, while a grant
 * fills in the phone's current network. After a password is typed, the bottom button opens the
 * access-point guide, carrying the name and password as extras.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.AddDeviceTest;
import cn.com.elterix.homes.activity.add_devices.ap.DeviceConfiStepApActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WlanConnectInput855ActivityTest extends AddDeviceTest {

    @Test
    public void wifiNameNeedsLocationAndHotspotModeOpensTheThermostatGuide() {
        // The network the phone is on, which the screen should show once location is allowed.
        phoneOnWifi("Home 855");
        WlanConnectInput855Activity wlan = start(WlanConnectInput855Activity.class, new Intent());
        String[] asked = shadowOf(wlan).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The denied result is delivered by hand, so the screen must show its prompt and leave the
        // name field blank.
        wlan.onRequestPermissionsResult(6, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.opened_ACCESS_COARSE_LOCATION), toast());
        assertEquals("", wlan.wifiNameTv.getText().toString());

        // The grant is recorded at the shadow application first, so the permission state matches
        // the granted result replayed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        wlan.onRequestPermissionsResult(6, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Home 855", wlan.wifiNameTv.getText().toString());
        wlan.wifiPwdEt.setText("pw1");
        click(wlan.buttomPicBt);
        Intent guide = next(DeviceConfiStepApActivity.class).getIntent();
        assertEquals("Home 855", guide.getStringExtra("SSId"));
        assertEquals("pw1", guide.getStringExtra("wifi_pwd"));
    }
}
