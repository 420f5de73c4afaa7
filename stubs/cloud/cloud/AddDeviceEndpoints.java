/*
 * Stand-in for adding a device. Devices not yet in an account are kept here by id (their MAC, or
 * their 10-character code + "00"), with their owner's user id, if any, and the home network they
 * were given. One of them is in set-up mode at a time: it is the one whose own web page answers at
 * 10.10.100.254 (status.html, do_cmd.html), reached through the same proxy setting as the cloud.
 * Once it has the home network's name and password it is online, and bindingDevice puts it in the
 * asking user's account.
 */
package cloud;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AddDeviceEndpoints {

    public static class Device {
        public String id, owner, ssid, password;
    }

    public static final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** The device whose own Wi-Fi the phone can join, serving its web page. */
    private static volatile Device inSetUp;

    /** A device in set-up mode, owned by ownerId (null for nobody). */
    public static Device device(String id, String ownerId) {
        Device device = new Device();
        device.id = id;
        device.owner = ownerId;
        devices.put(id, device);
        inSetUp = device;
        return device;
    }

    static void add(final CloudServer cloud) {
        cloud.on("status.html", params -> "<html><body>" + inSetUp.id + "<br>" + (inSetUp.ssid == null ? "AP" : "STA") + "</body></html>");
        cloud.on("do_cmd.html", params -> {
            if ("STA".equals(params.get("wifi_mode"))) {
                inSetUp.ssid = params.get("sta_setting_ssid");
                inSetUp.password = params.get("sta_setting_wpakey");
            }
            return "<html><body>OK</body></html>";
        });
        cloud.on("bindingDevice", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 22);
            }
            Device device = devices.get(String.valueOf(params.get("barcode")));
            if (device == null) {
                device = devices.get(String.valueOf(params.get("mac")));
            }
            if (device == null || device.ssid == null) {
                // not online yet
                return CloudServer.answer(false, 21);
            }
            if (device.owner != null && !device.owner.equals(user.id)) {
                return CloudServer.answer(false, 23);
            }
            device.owner = user.id;
            return CloudServer.answer(true, 0);
        });
    }
}
