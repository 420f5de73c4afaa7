/*
 * Drives the thermostat list screen through Robolectric against an in-process cloud. Each test
 * creates a fresh user with thermostats via userWith, then opens the list, either through sign-in
 * and the home screen or directly with openList. It checks rows through the adapter and the
 * laid-out row views. device(channel) reads back the cloud's thermostat of the latest user, so
 * tests change its fields and then pull, scroll, restart or push to make the screen fetch again.
 * Tests that start the push service keep its controller in push, which stopPush destroys
 * afterwards.
 */
package cn.com.elterix.homes.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep01Activity;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.activity.heat.HeatFragment_S725_Activity;
import cn.com.elterix.homes.activity.heat.add.HeatAddFragmentActivity;
import cn.com.elterix.homes.activity.us.USHeatFragmentActivity;
import cn.com.elterix.homes.activity.user.LoginActivity;
import cn.com.elterix.homes.adapter.RefreshAdapter;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.PreferencesUtil;

import cloud.CloudServer;
import cloud.HeatEndpoints;
import cloud.Thermostat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeatDevicesListActivityTest extends AppTest {

    /**
     * The gateway number nn: userWith raises it before making each user, and device() reads its
     * current value, so device() refers to the most recent user's thermostats.
     */
    private static int users;
    private CloudServer.User user;
    /**
     * Kept so a test can drive the list's lifecycle, as the leave-and-return test does.
     */
    private ActivityController<HeatDevicesListActivity> screen;
    private HeatDevicesListActivity list;
    /**
     * Set only by tests that start the push service; stopPush tears it down.
     */
    private ServiceController<PushService> push;

    /** A user with thermostats of these types, on gateway A1B2C3D4nn, channels 01, 02... */
    private CloudServer.User userWith(String... types) {
        // For the third user, n is 3 and its second thermostat gets id A1B2C3D40302: eight fixed
        // characters, two of gateway number, then two of channel.
        int n = ++users;
        user = cloud.addUser("list" + n + "@example.com", "List", "secret1");
        for (int i = 0; i < types.length; i++) {
            HeatEndpoints.addThermostat(cloud, user, String.format("A1B2C3D4%02d%02d", n, i + 1), types[i]);
        }
        return user;
    }

    private Thermostat device(int channel) {
        // Uses the current users count, so calls made after another userWith point at the newer
        // user's devices.
        return cloud.devices.get(String.format("A1B2C3D4%02d%02d", users, channel));
    }

    private HeatDevicesListActivity openList(int rows) {
        // Signs in by writing the token and user id into preferences, skipping the login screen;
        // they must be written before the activity is built.
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "token", user.token);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "userid", user.id);
        // setup() runs create, start and resume, and the device list then loads asynchronously.
        // The wait ends once the expected number of rows has arrived.
        screen = Robolectric.buildActivity(HeatDevicesListActivity.class, new Intent()).setup();
        list = screen.get();
        waitFor(() -> rows() == rows);
        return list;
    }

    private int rows() {
        // The adapter reports one item more than the device rows, so one is taken off; with 12
        // thermostats loaded, getItemCount gives 13.
        return list.listView.getAdapter().getItemCount() - 1;
    }

    private RefreshAdapter adapter() {
        return (RefreshAdapter) list.listView.getAdapter();
    }

    /** The row of the device with that name, scrolled into view. */
    private View row(String name) {
        // Looks the name up through the adapter rather than the child views, because a
        // RecyclerView only has views for positions on screen. Scrolling and idling the main
        // looper lays the row out so findViewByPosition can return it. Returns null when no row
        // has the name.
        for (int i = 0; i < rows(); i++) {
            if (name.equals(adapter().getItem(i).getDevice_name())) {
                list.listView.scrollToPosition(i);
                shadowOf(getMainLooper()).idle();
                return list.listView.getLayoutManager().findViewByPosition(i);
            }
        }
        return null;
    }

    private String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The pull-down gesture's end: the layout hands the refresh to its listener. */
    private void pull() throws Exception {
        // SwipeRefreshLayout keeps its OnRefreshListener in the private mListener field. Reading
        // it by reflection lets the test call the same listener a finished pull-down would,
        // without touch events. setRefreshing(true) first makes the state match a real pull, so
        // the wait only ends once the screen has cleared it after reloading.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.swipeToLoadLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeToLoadLayout)).onRefresh();
        waitFor(() -> !list.swipeToLoadLayout.isRefreshing());
    }

    @After
    public void stopPush() {
        if (push != null) {
            push.destroy();
        }
    }

    @Test
    public void signInHomeThermostatRowListsTheUsersThermostatsPagedAndRefreshed() throws Exception {
        // Fifteen thermostats, more than the 12 rows the list shows on its first load, so a second
        // page is needed.
        String[] types = new String[15];
        Arrays.fill(types, "02");
        userWith(types);
        // A thermostat of another user on another gateway; the id checks at the end make sure it
        // never appears in this user's list.
        HeatEndpoints.addThermostat(cloud, cloud.addUser("other@example.com", "Other", "secret1"), "B1B2C3D40001", "02");
        // Temperatures are in tenths of a degree: 187 and 215 are expected to read as 18.7°C room
        // and 21.5°C set. With the room below the set point, the row reads as heating.
        device(1).inside_temparature = 187;
        device(1).current_temprature = 215;

        // Signs in through the login screen, then taps the home screen's first entry to reach the
        // list.
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.account_et)).setText(user.email);
        ((TextView) login.findViewById(R.id.pwd_et)).setText("secret1");
        click(login.findViewById(R.id.login));
        waitFor(login::isFinishing);
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> home.recyclerView.getChildCount() > 0);
        click(home.recyclerView.getChildAt(0));
        list = next(HeatDevicesListActivity.class);
        waitFor(() -> rows() == 12);
        View first = row(device(1).device_name);
        assertEquals(str(R.string.list_device_heating), rowText(first, R.id.list_device_state_tv));
        assertEquals("Room 18.7°C · set 21.5°C", rowText(first, R.id.list_device_temp_tv));

        // Changes the pull must fetch; after it, the list stays at the first page's 12 rows rather
        // than growing.
        device(1).inside_temparature = 160;
        device(1).online = false;
        pull();
        assertEquals(12, rows());

        // a page that comes back with nothing, once, keeps the pages shown
        CloudServer.Endpoint pages = cloud.endpoint("getDeviceList");
        AtomicBoolean asked = new AtomicBoolean();
        cloud.on("getDeviceList", params -> {
            cloud.on("getDeviceList", pages);
            asked.set(true);
            return "";
        });
        // Scrolling to the last position asks for the next page. The sleep and idle give the
        // screen time to handle the empty answer before the count is checked.
        list.listView.smoothScrollToPosition(12);
        waitFor(asked::get);
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(12, rows());
        // Scrolling back to the top and down again asks once more, now from the restored endpoint,
        // and the last three thermostats arrive, giving 15.
        list.listView.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        list.listView.smoothScrollToPosition(12);
        waitFor(() -> rows() == 15);
        // The offline flag set before the pull now shows in device 1's row.
        assertEquals(str(R.string.list_device_offline), rowText(row(device(1).device_name), R.id.list_device_state_tv));
        // Every row must be a distinct device of this user: a repeated page or the other user's
        // thermostat would fail these checks.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < rows(); i++) {
            ThermostatBean bean = adapter().getItem(i);
            assertFalse(ids.contains(bean.getDevice_id()));
            assertTrue(bean.getDevice_id().startsWith("A1B2C3D4"));
            ids.add(bean.getDevice_id());
        }
    }

    @Test
    public void comingBackToTheListAfterADeviceWentOfflineKeepsEveryRow() throws Exception {
        // Fourteen thermostats: 12 on the first page and two on the second.
        String[] types = new String[14];
        Arrays.fill(types, "02");
        userWith(types);
        openList(12);
        device(5).online = false;
        pull();
        list.listView.smoothScrollToPosition(12);
        waitFor(() -> rows() == 14);
        // the rows from the 4th on show, where the offline device's own place would be
        ((LinearLayoutManager) list.listView.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        shadowOf(getMainLooper()).idle();
        // Device 4 sits at adapter position 3. Renaming it in the cloud lets the wait below show
        // that the list fetched again after the restart.
        device(4).device_name = "Kitchen nook";
        // Takes the activity through leaving and returning, as when coming back from another
        // screen. All 14 rows must remain afterwards, not only the first page.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> "Kitchen nook".equals(adapter().getItem(3).getDevice_name()));
        assertEquals(14, rows());
    }

    @Test
    public void aRowOpensTheScreenOfItsTypeAnOfflineOneNoneAndAddOpensTheSetup() {
        // The first four types are expected to open, in order, the four screens below; the fifth
        // thermostat has the first type and is put offline.
        userWith("02", "07", "22", "39", "02");
        device(5).online = false;
        openList(5);
        Class<?>[] screens = {HeatFragmentActivity.class, HeatFragment_S725_Activity.class, HeatAddFragmentActivity.class, USHeatFragmentActivity.class};
        for (int channel = 1; channel <= 4; channel++) {
            click(row(device(channel).device_name));
            // Each tap should start one screen whose ThermostatBean extra carries the tapped
            // device's id. getNextStartedActivity also takes the intent off the queue, so the next
            // check sees only later starts.
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[channel - 1].getName(), opened.getComponent().getClassName());
            assertEquals(device(channel).device_id, ((ThermostatBean) opened.getParcelableExtra("ThermostatBean")).getDevice_id());
        }
        // An offline row only toasts and starts nothing.
        click(row(device(5).device_name));
        assertEquals(str(R.string.device_not_online), toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // The add button opens the first step of the Device855 setup.
        click(list.HeatAddDeviceRl);
        assertEquals(Device855ConfiStep01Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheThermostatFromListAndCloud() {
        userWith("02", "02");
        String name = device(1).device_name;
        String id = device(1).device_id;
        openList(2);
        // Opens the row's popup menu and taps the entry whose text is the delete string.
        click(row(name).findViewById(R.id.list_device_more_tv));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        menu.getContentView().findViewsWithText(found, str(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
        // The confirm dialog names the device. The toast after confirming brackets the id's first
        // ten characters, the gateway part: [A1B2C3D401] for A1B2C3D40101.
        assertTrue(dialogText(dialog()).contains(name));
        clickDialogButton(str(R.string.zj_confirm));
        waitForToast(String.format(str(R.string.unbind_successful), "[" + id.substring(0, 10) + "] "));
        // The row leaves the list and the thermostat leaves the cloud.
        assertEquals(0, rows());
        assertFalse(cloud.devices.containsKey(id));
    }

    @Test
    public void aPushAboutADeviceUpdatesItsRow() {
        userWith("02");
        openList(1);
        // create() and startCommand(0, 1) start the push service by hand. The wait lets it connect
        // for this user before anything is pushed.
        push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.pushConnected(user.id));
        // 231 is expected to read as 23.1°C, with the state idle.
        device(1).inside_temparature = 231;
        cloud.push(user.id, HeatEndpoints.status(device(1), null));
        waitFor(() -> rowText(row(device(1).device_name), R.id.list_device_temp_tv).startsWith("Room 23.1°C"));
        assertEquals(str(R.string.list_device_idle), rowText(row(device(1).device_name), R.id.list_device_state_tv));
    }

    /**
     * A push message: its message_type plus one payload entry under the given key.
     */
    private Map<String, Object> message(String type, String key, Object value) {
        Map<String, Object> message = new HashMap<>();
        message.put("message_type", type);
        message.put(key, value);
        return message;
    }

    /**
     * A thermostat entry as pushed: an empty name, type 02 and online.
     */
    private Map<String, Object> bean(String id) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("device_id", id);
        bean.put("device_name", "");
        bean.put("device_type", "02");
        bean.put("online", true);
        return bean;
    }

    @Test
    public void gatewayPushesAddAndRemoveRowsOnceAndAnEmptyListIsReloaded() {
        userWith("02");
        openList(1);
        push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.pushConnected(user.id));
        // Announces two thermostats of another gateway, C1C2C3C4C5, then a change to the user's
        // own thermostat: work mode 5 and set point 180, read as 18.0°C. The list should grow to
        // three rows with the update applied.
        cloud.push(user.id, message("1", "ListDevice", Arrays.asList(bean("C1C2C3C4C501"), bean("C1C2C3C4C502"))));
        Map<String, Object> mode = bean(device(1).device_id);
        mode.put("work_mode", "5");
        mode.put("current_temprature", 180);
        cloud.push(user.id, message("2", "device", mode));
        waitFor(() -> rows() == 3);
        assertTrue(rowText(row(device(1).device_name), R.id.list_device_temp_tv).endsWith("set 18.0°C"));
        // A pushed thermostat with an empty name is listed under its id.
        assertEquals("C1C2C3C4C501", adapter().getItem(1).getDevice_name());

        // Type 7 with a gateway id drops that gateway's rows: both C1 rows go and one remains.
        cloud.push(user.id, message("7", "gatewayId", "C1C2C3C4C5"));
        waitFor(() -> rows() == 1);
        // With the last thermostat also deleted from the cloud, the same push for the user's own
        // gateway empties the list. The wait also requires no refresh to be running, so it ends
        // only after any reload has come back with nothing.
        cloud.devices.remove(device(1).device_id);
        cloud.push(user.id, message("7", "gatewayId", String.format("A1B2C3D4%02d", users)));
        waitFor(() -> rows() == 0 && !list.swipeToLoadLayout.isRefreshing());
    }
}
