/*
 * Stand-in for the thermostat cloud: device settings (name, clock, firmware and its upgrade,
 * factory reset), the gateways' firmware, and the holiday of a user's thermostats. Devices are
 * kept in memory by id, each with its owner; a command changes the device's state, and the
 * device's reply goes out on the owner's push channel.
 */
package cloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsEndpoints {

    /** How long a device's firmware upgrade takes. */
    static final long UPGRADE_MILLIS = 2000;
    /** The newest gateway firmware. */
    static final int GATEWAY_VERSION = 13;

    /** Gateway firmware versions by gateway id (the first 10 characters of a device id). */
    public static final Map<String, Integer> gatewayVersions = new ConcurrentHashMap<>();

    /** Adds a device (online, firmware 12, on a gateway with firmware 12) for the user. */
    public static synchronized Thermostat addDevice(String ownerId, String deviceId, String name, String type) {
        CloudServer cloud = CloudServer.start();
        for (CloudServer.User user : cloud.users.values()) {
            if (user.id.equals(ownerId)) {
                Thermostat device = HeatEndpoints.addThermostat(cloud, user, deviceId, type);
                device.device_name = name;
                return device;
            }
        }
        return null;
    }

    static synchronized List<Thermostat> devicesOf(CloudServer cloud, CloudServer.User user) {
        List<Thermostat> list = new ArrayList<>();
        for (Thermostat device : new TreeMap<>(cloud.devices).values()) {
            if (device.owner.equals(user.id)) {
                list.add(device.now());
            }
        }
        return list;
    }

    /** The user's device named by the request, or null. */
    static Thermostat device(CloudServer cloud, Map<String, String> params) {
        Thermostat device = HeatEndpoints.owned(cloud, params);
        return device == null ? null : device.now();
    }

    static Map<String, Object> devicesAnswer(List<Thermostat> list) {
        Map<String, Object> answer = CloudServer.answer(true, 0);
        answer.put("devices", list);
        return answer;
    }

    static void add(final CloudServer cloud) {
        cloud.on("getDeviceSettingInfo", params -> {
            Thermostat device = device(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            List<Thermostat> list = new ArrayList<>();
            list.add(device);
            return devicesAnswer(list);
        });
        cloud.on("modifyDeviceName", params -> {
            Thermostat device = device(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            device.device_name = params.get("new_device_name");
            return CloudServer.answer(true, 0);
        });
        cloud.on("setDeviceTime", params -> {
            Thermostat device = device(cloud, params);
            if (device == null || !device.online) {
                return CloudServer.answer(false, 1);
            }
            long time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(params.get("localDate")).getTime();
            device.clockOffset = time - System.currentTimeMillis();
            return CloudServer.answer(true, 0);
        });
        cloud.on("resetDevice", params -> {
            Thermostat device = device(cloud, params);
            if (device == null || !device.online) {
                return CloudServer.answer(false, 1);
            }
            synchronized (cloud) {
                device.clockOffset = 0;
                device.work_mode = "0";
                device.departureTime = 0;
                device.returnTime = 0;
            }
            Map<String, Object> reply = new TreeMap<>();
            reply.put("message_type", "O");
            reply.put("deviceId", device.device_id);
            reply.put("command", "33");
            reply.put("tcp_message_id", params.get("messageId"));
            cloud.push(device.owner, reply);
            return CloudServer.answer(true, 0);
        });
        // a device's firmware (its id), or with device_id -1 all the user's gateways
        cloud.on("upgrade", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            if ("-1".equals(params.get("device_id"))) {
                for (Thermostat device : devicesOf(cloud, user)) {
                    gatewayVersions.put(device.device_id.substring(0, 10), GATEWAY_VERSION);
                }
                return CloudServer.answer(true, 0);
            }
            Thermostat device = device(cloud, params);
            if (device == null || !device.online || device.new_version == null) {
                return CloudServer.answer(false, 1);
            }
            synchronized (device) {
                device.upgradeStarted = System.currentTimeMillis();
                device.downloadRatio = "0%";
            }
            return CloudServer.answer(true, 0);
        });
        // type 3: the user's gateways' firmware
        cloud.on("checkUpdate", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null || !"3".equals(params.get("type"))) {
                return CloudServer.answer(false, 1);
            }
            Map<String, Integer> gateways = new TreeMap<>();
            for (Thermostat device : devicesOf(cloud, user)) {
                String gateway = device.device_id.substring(0, 10);
                gateways.put(gateway, gatewayVersions.getOrDefault(gateway, 12));
            }
            int least = GATEWAY_VERSION;
            int upgradeable = 0;
            for (int version : gateways.values()) {
                least = Math.min(least, version);
                upgradeable += version < GATEWAY_VERSION ? 1 : 0;
            }
            Map<String, Object> answer = CloudServer.answer(true, 0);
            answer.put("gatewayCount", gateways.size());
            answer.put("leastVersion", String.valueOf(least));
            answer.put("upgradeable", upgradeable);
            answer.put("appVersion", GATEWAY_VERSION);
            return answer;
        });
        cloud.on("getholiday", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            List<Thermostat> onHoliday = new ArrayList<>();
            for (Thermostat device : devicesOf(cloud, user)) {
                if ("6".equals(device.work_mode)) {
                    onHoliday.add(device);
                }
            }
            return devicesAnswer(onHoliday);
        });
        cloud.on("getHolidayDeviceList", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            List<Thermostat> all = devicesOf(cloud, user);
            int size = Integer.parseInt(params.get("pageSize"));
            int from = Math.min(all.size(), Math.max(0, Integer.parseInt(params.get("pageNum")) - 1) * size);
            Map<String, Object> answer = devicesAnswer(all.subList(from, Math.min(all.size(), from + size)));
            answer.put("devicesCount", all.size());
            return answer;
        });
        // holiday 1: the online devices go on holiday (with the given times and temperature, or
        // those they have); holiday 0: they go back to their schedule
        cloud.on("setholiday", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            boolean on = "1".equals(params.get("holiday"));
            synchronized (cloud) {
                for (Thermostat device : devicesOf(cloud, user)) {
                    if (!device.online) {
                        continue;
                    }
                    device.work_mode = on ? "6" : "0";
                    if (!on) {
                        device.departureTime = 0;
                        device.returnTime = 0;
                    } else if (params.get("departureTime") != null) {
                        device.departureTime = Long.parseLong(params.get("departureTime"));
                        device.returnTime = Long.parseLong(params.get("returnTime"));
                        device.holidayTemparature = Integer.parseInt(params.get("holidayTemparature"));
                        device.current_temprature = device.holidayTemparature;
                    }
                }
            }
            return CloudServer.answer(true, 0);
        });
    }
}
