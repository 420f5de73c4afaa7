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

    /** A thermostat as the app's ThermostatBean reads it; transient fields stay in the cloud. */
    public static class Device {
        public String device_id, device_name, device_type, superDeviceType = "", work_mode = "0";
        public boolean online = true;
        public int inside_temparature = 200, current_temprature = 200, holidayTemparature;
        public long departureTime, returnTime;
        public String device_mac, device_version = "12", new_version, downloadRatio, device_ipAddress;
        public String device_Time, device_Time_en;
        transient String owner;
        /** The device's clock less the cloud's, in ms. */
        transient long clockOffset;
        /** When the running firmware upgrade started, 0 for none. */
        transient long upgradeStarted;

        /** The device as it reports itself now. */
        public synchronized Device report() {
            long now = System.currentTimeMillis();
            if (upgradeStarted > 0) {
                long percent = (now - upgradeStarted) * 100 / UPGRADE_MILLIS;
                if (percent >= 100) {
                    upgradeStarted = 0;
                    device_version = new_version;
                    downloadRatio = null;
                } else {
                    downloadRatio = percent + "%";
                }
            }
            device_Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(now + clockOffset);
            device_Time_en = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH).format(now + clockOffset);
            return this;
        }
    }

    /** How long a device's firmware upgrade takes. */
    static final long UPGRADE_MILLIS = 2000;
    /** The newest gateway firmware. */
    static final int GATEWAY_VERSION = 13;

    /** Devices by id, sorted. */
    public static final Map<String, Device> devices = new TreeMap<>();
    /** Gateway firmware versions by gateway id (the first 10 characters of a device id). */
    public static final Map<String, Integer> gatewayVersions = new ConcurrentHashMap<>();

    /** Adds a device (online, firmware 12, on a gateway with firmware 12) for the user. */
    public static synchronized Device addDevice(String ownerId, String deviceId, String name, String type) {
        Device device = new Device();
        device.owner = ownerId;
        device.device_id = deviceId;
        device.device_name = name;
        device.device_type = type;
        device.device_mac = "A0B1C2" + deviceId.substring(deviceId.length() - 6);
        device.device_ipAddress = "192.0.2." + (devices.size() + 10);
        devices.put(deviceId, device);
        gatewayVersions.putIfAbsent(deviceId.substring(0, 10), 12);
        return device;
    }

    static synchronized List<Device> devicesOf(CloudServer.User user) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.owner.equals(user.id)) {
                list.add(device.report());
            }
        }
        return list;
    }

    /** The user's device named by the request, or null. */
    static synchronized Device device(CloudServer cloud, Map<String, String> params) {
        CloudServer.User user = cloud.user(params);
        Device device = devices.get(params.get("device_id"));
        return user != null && device != null && device.owner.equals(user.id) ? device.report() : null;
    }

    static Map<String, Object> devicesAnswer(List<Device> list) {
        Map<String, Object> answer = CloudServer.answer(true, 0);
        answer.put("devices", list);
        return answer;
    }

    static void add(final CloudServer cloud) {
        cloud.on("getDeviceSettingInfo", params -> {
            Device device = device(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            List<Device> list = new ArrayList<>();
            list.add(device);
            return devicesAnswer(list);
        });
        cloud.on("modifyDeviceName", params -> {
            Device device = device(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            device.device_name = params.get("new_device_name");
            return CloudServer.answer(true, 0);
        });
        cloud.on("setDeviceTime", params -> {
            Device device = device(cloud, params);
            if (device == null || !device.online) {
                return CloudServer.answer(false, 1);
            }
            long time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(params.get("localDate")).getTime();
            device.clockOffset = time - System.currentTimeMillis();
            return CloudServer.answer(true, 0);
        });
        cloud.on("resetDevice", params -> {
            Device device = device(cloud, params);
            if (device == null || !device.online) {
                return CloudServer.answer(false, 1);
            }
            synchronized (SettingsEndpoints.class) {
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
        cloud.on("getDeviceStatus", params -> {
            Device device = device(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            Map<String, Object> status = new TreeMap<>();
            status.put("message_type", "c001");
            status.put("device", device);
            if (params.get("messageId") != null) {
                status.put("tcp_message_id", params.get("messageId"));
            }
            return status;
        });
        // a device's firmware (its id), or with device_id -1 all the user's gateways
        cloud.on("upgrade", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            if ("-1".equals(params.get("device_id"))) {
                for (Device device : devicesOf(user)) {
                    gatewayVersions.put(device.device_id.substring(0, 10), GATEWAY_VERSION);
                }
                return CloudServer.answer(true, 0);
            }
            Device device = device(cloud, params);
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
            for (Device device : devicesOf(user)) {
                String gateway = device.device_id.substring(0, 10);
                gateways.put(gateway, gatewayVersions.get(gateway));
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
            List<Device> onHoliday = new ArrayList<>();
            for (Device device : devicesOf(user)) {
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
            List<Device> all = devicesOf(user);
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
            synchronized (SettingsEndpoints.class) {
                for (Device device : devicesOf(user)) {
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
