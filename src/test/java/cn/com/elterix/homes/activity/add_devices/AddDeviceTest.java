package cn.com.elterix.homes.activity.add_devices;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.utils.PreferencesUtil;

import cloud.AddDeviceEndpoints;
import cloud.CloudServer;
import cloud.HeatEndpoints;
import cloud.Thermostat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the add-device tests share: a signed-in user, the phone's Wi-Fi, and time passing. */
public abstract class AddDeviceTest extends AppTest {

    protected CloudServer.User signIn(String email) {
        CloudServer.User user = cloud.addUser(email, "Name", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtil.setPreferences(app, "token", user.token);
        PreferencesUtil.setPreferences(app, "userid", user.id);
        return user;
    }

    /** A thermostat in set-up mode, another user's if otherUser. */
    protected Thermostat setUp(String id, boolean otherUser) {
        if (otherUser) {
            HeatEndpoints.addThermostat(cloud, cloud.addUser(id + "@example.com", "Other", "secret1"), id, "02");
        }
        return AddDeviceEndpoints.setUp(cloud, id, "02");
    }

    /** The phone joins the Wi-Fi network of this name. */
    protected static void phoneOnWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** As waitFor, while the phone's clock runs on half a second every 50 ms, for the app's timers. */
    protected static void waitOnClock(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
