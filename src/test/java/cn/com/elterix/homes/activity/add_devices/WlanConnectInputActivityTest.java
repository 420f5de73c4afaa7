/*
 * Checks the Wi-Fi details screen. It shows the phone's current network, starts in quick mode and
 * refuses to go on without a password. It remembers a password when asked. It forwards name,
 * password and code to the hotspot or search screen, depending on the chosen mode.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.view.View;

import cn.com.elterix.homes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WlanConnectInputActivityTest extends AddDeviceTest {

    @Test
    public void currentNetworkPasswordRememberedAndMode() {
        phoneOnWifi("Home");
        Intent intent = new Intent().putExtra("QR_Code", "A1B2C3D4E5");
        WlanConnectInputActivity wlan = start(WlanConnectInputActivity.class, intent);
        assertEquals("Home", wlan.wifiNameTv.getText().toString());
        assertTrue(wlan.mConfigQuickBtn.isChecked());

        // No password yet: a dialog shows and nothing starts.
        click(wlan.buttomPicBt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        wlan.wifiPwdEt.setText("pw1");
        click(wlan.recordPwdRb);
        click(wlan.mConfigHotspot);
        assertEquals(View.VISIBLE, wlan.ap_tip.getVisibility());
        click(wlan.buttomPicBt);
        Intent hotspot = next(HotspotConfigActivity.class).getIntent();
        assertEquals("Home", hotspot.getStringExtra("SSId"));
        assertEquals("pw1", hotspot.getStringExtra("wifi_pwd"));
        assertEquals("A1B2C3D4E5", hotspot.getStringExtra("QR_Code"));

        // A new screen without extras still shows the remembered password. In quick mode it goes
        // to the search with an empty QR_Code.
        WlanConnectInputActivity again = start(WlanConnectInputActivity.class, new Intent());
        assertEquals("pw1", again.wifiPwdEt.getText().toString());
        assertTrue(again.recordPwdRb.isChecked());
        click(again.buttomPicBt);
        assertEquals("", next(SearchDeviceActivity.class).getIntent().getStringExtra("QR_Code"));
    }
}
