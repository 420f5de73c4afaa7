package cn.com.elterix.homes.activity.heat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.PreferencesUtil;

import cloud.CloudServer;
import cloud.HeatEndpoints;
import cloud.Thermostat;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A signed-in user with one thermostat, its screen opened as the device list opens it. */
public abstract class HeatTest extends AppTest {

    private static int devices;
    protected CloudServer.User user;
    protected Thermostat device;
    private ServiceController<PushService> push;
    /** The device as the list knows it: its state at sign-in. */
    private ThermostatBean listed;

    protected Thermostat signInWithThermostat(String type) {
        int n = ++devices;
        user = cloud.addUser("heat" + n + "-" + type + "@example.com", "Heat", "secret1");
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "token", user.token);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "userid", user.id);
        device = HeatEndpoints.addThermostat(cloud, user, String.format("A1B2C3D4%02d%02d", n % 100, Integer.parseInt(type)), type);
        listed = CloudServer.gson.fromJson(CloudServer.gson.toJson(device), ThermostatBean.class);
        return device;
    }

    /** The screen with the device as the list knows it (its state at sign-in). */
    protected <T extends Activity> T open(Class<T> screen) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ThermostatBean", listed);
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle));
    }

    /** Starts the push channel, as the device list does before it opens a device. */
    protected void startPush() {
        push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.pushConnected(user.id));
    }

    @After
    public void stopPush() {
        if (push != null) {
            push.destroy();
        }
    }
}
