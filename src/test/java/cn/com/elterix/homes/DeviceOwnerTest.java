/*
 * Before each test, adds a fresh user to the cloud server that AppTest's @Before has already
 * started. The user's token and id go into the app's preferences, so screens start signed in.
 * addDevice registers that user's devices with gateway ids built from the user id and a running
 * channel number. extras turns a cloud device into the parcel the app's screens read.
 */
package cn.com.elterix.homes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cloud.Thermostat;
import cloud.CloudServer;
import cloud.SettingsEndpoints;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.PreferencesUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user with thermostats in the cloud stand-in. */
public abstract class DeviceOwnerTest extends AppTest {

    protected CloudServer.User user;
    /**
     * Counts this test's devices from 1, so each gets a distinct id.
     */
    private int channel;

    @Before
    public void signIn() {
        // nanoTime makes each address distinct.
        user = cloud.addUser("owner" + System.nanoTime() + "@mail.example", "Owner", "secret1");
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.setPreferences(app, "token", user.token);
        PreferencesUtil.setPreferences(app, "userid", user.id);
    }

    /** A device of the user, on the user's own gateway. */
    protected Thermostat addDevice(String name, String type) {
        // Example: user id "7" and the first device give GW0000000701; the id must parse as an
        // int.
        return SettingsEndpoints.addDevice(user.id, String.format("GW%08d%02d", Integer.parseInt(user.id), ++channel), name, type);
    }

    /** The extras the device list opens a device's screens with. */
    protected static Intent extras(Thermostat device) {
        // A round trip through JSON copies fields by name into the app's ThermostatBean.
        return new Intent().putExtra("ThermostatBean", CloudServer.gson.fromJson(CloudServer.gson.toJson(device), ThermostatBean.class));
    }

    /** Taps the button with this text in the dialog on top. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no matching button, find returns null and click fails with a NullPointerException.
        click(find(dialog.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly and searches depth first, returning the first match in
        // child order.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
