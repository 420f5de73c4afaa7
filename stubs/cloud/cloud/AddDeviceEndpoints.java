/*
 * Stand-in for adding a device. A thermostat in set-up mode (one at a time) is the one whose own
 * web page answers at 10.10.100.254 (status.html, do_cmd.html), reached through the same proxy
 * setting as the cloud. Once it has the home network's name and password it is online, and
 * bindingDevice (by its code + "00", or its MAC) puts it in the asking user's devices, unless
 * another user has it.
 */
package cloud;

public class AddDeviceEndpoints {

    /** The thermostat whose own Wi-Fi the phone can join, serving its web page. */
    private static volatile Thermostat inSetUp;

    /** Puts the thermostat with this id in set-up mode; a new one belongs to nobody yet. */
    public static Thermostat setUp(CloudServer cloud, String id, String type) {
        Thermostat device = cloud.devices.get(id);
        if (device == null) {
            device = new Thermostat();
            device.device_id = id;
            device.device_name = "Thermostat " + id.substring(id.length() - 2);
            device.device_type = type;
            cloud.devices.put(id, device);
        }
        inSetUp = device;
        return device;
    }

    static void add(final CloudServer cloud) {
        cloud.on("status.html", params -> "<html><body>" + inSetUp.device_id + "<br>"
                + (inSetUp.wifiSsid == null ? "AP" : "STA") + "</body></html>");
        cloud.on("do_cmd.html", params -> {
            if ("STA".equals(params.get("wifi_mode"))) {
                inSetUp.wifiSsid = params.get("sta_setting_ssid");
                inSetUp.wifiPassword = params.get("sta_setting_wpakey");
            }
            return "<html><body>OK</body></html>";
        });
        cloud.on("bindingDevice", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 22);
            }
            Thermostat device = cloud.devices.get(String.valueOf(params.get("barcode")));
            if (device == null) {
                device = cloud.devices.get(String.valueOf(params.get("mac")));
            }
            if (device == null || device.wifiSsid == null) {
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
