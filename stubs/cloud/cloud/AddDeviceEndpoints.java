/*
 * Stand-in for adding a device. A thermostat in set-up mode (one at a time) is the one whose own
 * web page answers at 10.10.100.254 (status.html, do_cmd.html), reached through the same proxy
 * setting as the cloud, and which takes the smart-link hand-over (SmartLinker's datagrams, on this
 * machine's address) answering its MAC. Once it has the home network's name and password it is
 * online, and bindingDevice (by its code + "00", its MAC, or the last characters of its MAC that
 * its own network's name carries) puts it in the asking user's devices, unless another user has it.
 */
package cloud;

import com.hiflying.smartlink.SmartLinker;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class AddDeviceEndpoints {

    /** The thermostat whose own Wi-Fi the phone can join, serving its web page. */
    public static volatile Thermostat inSetUp;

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

    /** The smart-link hand-over: "name\npassword" in, the MAC of the thermostat in set-up out. */
    static void listen() throws Exception {
        final DatagramSocket socket = new DatagramSocket(SmartLinker.PORT, InetAddress.getByName(CloudServer.IP));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String[] network = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                    Thermostat device = inSetUp;
                    if (device != null && network.length == 2) {
                        device.wifiSsid = network[0];
                        device.wifiPassword = network[1];
                        byte[] mac = device.device_id.getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(mac, mac.length, packet.getSocketAddress()));
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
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
            String towMac = params.get("towMac");
            if (device == null && towMac != null && inSetUp != null && inSetUp.device_id.endsWith(towMac)) {
                device = inSetUp;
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
