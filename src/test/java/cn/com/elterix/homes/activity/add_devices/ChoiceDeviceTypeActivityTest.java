/*
 * Walks the add-device wizards from choosing a kind to the Wi-Fi details screen. The kinds list
 * offers a single entry. Choosing it sets MyApplication.device_index to 3 and leads through four
 * Device855 steps to WlanConnectInput855Activity. The Device2701 guide takes two steps and the
 * Device02 guide one, both ending on WlanConnectInputActivity. Each step is reached by tapping
 * btn_yes on the screen that next returns.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.device02.Device02ConfiStep01Activity;
import cn.com.elterix.homes.activity.add_devices.device2701.Device2701ConfiStep01Activity;
import cn.com.elterix.homes.activity.add_devices.device2701.Device2701ConfiStep02Activity;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep01Activity;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep02Activity;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep03Activity;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep04Activity;
import cn.com.elterix.homes.activity.add_devices.device855.WlanConnectInput855Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChoiceDeviceTypeActivityTest extends AddDeviceTest {

    @Test
    public void kindsListAndWizardsStepToTheWifiDetails() {
        ChoiceDeviceTypeActivity kinds = start(ChoiceDeviceTypeActivity.class, new Intent());
        assertEquals(1, kinds.recyclerView.getAdapter().getItemCount());
        click(kinds.recyclerView.getChildAt(0));
        assertEquals(3, MyApplication.device_index);
        click(next(Device855ConfiStep01Activity.class).findViewById(R.id.btn_yes));
        click(next(Device855ConfiStep02Activity.class).findViewById(R.id.btn_yes));
        click(next(Device855ConfiStep03Activity.class).findViewById(R.id.btn_yes));
        click(next(Device855ConfiStep04Activity.class).findViewById(R.id.btn_yes));
        next(WlanConnectInput855Activity.class);

        click(start(Device2701ConfiStep01Activity.class, new Intent()).findViewById(R.id.btn_yes));
        click(next(Device2701ConfiStep02Activity.class).findViewById(R.id.btn_yes));
        // Started without a scanned code, the 2701 path passes an empty QR_Code rather than none.
        assertEquals("", next(WlanConnectInputActivity.class).getIntent().getStringExtra("QR_Code"));

        click(start(Device02ConfiStep01Activity.class, new Intent()).findViewById(R.id.btn_yes));
        next(WlanConnectInputActivity.class);
    }
}
