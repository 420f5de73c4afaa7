package cloud;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The thermostats' endpoints: their state, the commands of the control screens and the schedules.
 * Each command changes the device's state, is answered {status, error_code, tcpCode} and the
 * device's reply goes out as a push echoing the command's messageId. A poll without a messageId
 * carries the id of the device's last command.
 */
public class HeatEndpoints {

    interface Command {
        /** Changes the device's state; false refuses the command. */
        boolean apply(Thermostat device, Map<String, String> params);
    }

    /** Gives the user a thermostat (online, in schedule mode) and returns its state. */
    public static Thermostat addThermostat(CloudServer cloud, CloudServer.User user, String id, String type) {
        Thermostat device = new Thermostat();
        device.device_id = id;
        device.device_name = "Thermostat " + id.substring(id.length() - 2);
        device.device_type = type;
        device.owner = user.id;
        if ("22".equals(type)) {
            // this model's days hold any number of periods, apart from each other
            for (int day = 0; day < 10; day++) {
                device.schedule.set(day, new ArrayList<>(Arrays.asList(new Thermostat.Period(6 * 60, 8 * 60, 210), new Thermostat.Period(17 * 60, 22 * 60, 215))));
            }
        }
        device.device_mac = "A0B1C2" + id.substring(id.length() - 6);
        device.device_ipAddress = "192.0.2." + (cloud.devices.size() + 10);
        device.current_temprature = device.scheduledTemperature();
        cloud.devices.put(id, device);
        return device.now();
    }

    static void add(CloudServer cloud) {
        cloud.on("getDeviceStatus", params -> {
            Thermostat device = owned(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            return CloudServer.gson.toJson(status(device, reply(device, params)));
        });
        cloud.on("getScheduleTcp", params -> {
            Thermostat device = owned(cloud, params);
            if (device == null) {
                return CloudServer.answer(false, 1);
            }
            StringBuilder lines = new StringBuilder();
            for (int week = 0; week < 10; week++) {
                if (params.get("week") == null || params.get("week").equals(String.valueOf(week))) {
                    lines.append(CloudServer.gson.toJson(day(device, week, reply(device, params)))).append('\n');
                }
            }
            return lines.toString();
        });
        command(cloud, "setThermostatWorkModeNew", (device, params) -> {
            String mode = params.get("work_mode");
            String temp = params.get("current_temprature");
            String cool = params.get("auto_temprature");
            int min = device.centigrade ? 50 : 410;
            int max = device.centigrade ? 350 : 900;
            if (temp != null && !inRange(temp, min, max) || cool != null && !inRange(cool, min, max)) {
                return false;
            }
            device.boost_start = null;
            device.boost_duration = null;
            device.departureTime = 0;
            device.returnTime = 0;
            switch (mode) {
                case "0":
                    device.current_temprature = device.scheduledTemperature();
                    break;
                case "1":
                case "5":
                    if (cool != null) {
                        device.autoTemp = Integer.parseInt(cool);
                    } else {
                        device.current_temprature = Integer.parseInt(temp);
                    }
                    break;
                case "4":
                    break;
                default:
                    return false;
            }
            device.work_mode = mode;
            return true;
        });
        command(cloud, "setThermostatBoostModeNew", (device, params) -> {
            boolean boosting = "3".equals(device.work_mode) || "7".equals(device.work_mode) || "8".equals(device.work_mode) || "9".equals(device.work_mode);
            if ("1".equals(params.get("boost"))) {
                if (!inRange(params.get("boost_duration"), 60, 9 * 60) || !inRange(params.get("current_temprature"), 50, 350)) {
                    return false;
                }
                if (!boosting) {
                    device.modeBeforeBoost = device.work_mode;
                    device.tempBeforeBoost = device.current_temprature;
                }
                String from = device.modeBeforeBoost;
                device.work_mode = "4".equals(from) ? "7" : "5".equals(from) ? "9" : "8";
                device.boost_start = String.valueOf(System.currentTimeMillis());
                device.boost_duration = params.get("boost_duration");
                device.current_temprature = Integer.parseInt(params.get("current_temprature"));
            } else {
                if (!boosting) {
                    return false;
                }
                device.work_mode = device.modeBeforeBoost;
                device.current_temprature = device.tempBeforeBoost;
                device.boost_start = null;
                device.boost_duration = null;
            }
            return true;
        });
        command(cloud, "setDeviceHoliday", (device, params) -> {
            if ("1".equals(params.get("holiday"))) {
                if (!inRange(params.get("days"), 1, 99) || !inRange(params.get("holidayTemparature"), 50, 350)) {
                    return false;
                }
                device.work_mode = "6";
                device.departureTime = System.currentTimeMillis();
                device.returnTime = device.departureTime + Integer.parseInt(params.get("days")) * 86400000L;
                device.holidayTemparature = Integer.parseInt(params.get("holidayTemparature"));
                device.current_temprature = device.holidayTemparature;
            } else {
                if (!"6".equals(device.work_mode)) {
                    return false;
                }
                device.work_mode = "0";
                device.departureTime = 0;
                device.returnTime = 0;
                device.current_temprature = device.scheduledTemperature();
            }
            return true;
        });
        command(cloud, "systemModeAndFanMode", (device, params) -> {
            if (params.get("system_mode") != null) {
                if (!inRange(params.get("system_mode"), 0, 3)) {
                    return false;
                }
                device.usSystemMode = Integer.parseInt(params.get("system_mode"));
            }
            if (params.get("fan_mode") != null) {
                if (!inRange(params.get("fan_mode"), 0, 1)) {
                    return false;
                }
                device.usFanMode = Integer.parseInt(params.get("fan_mode"));
            }
            return true;
        });
        command(cloud, "setDeviceLockScreen", (device, params) -> {
            device.lockScreen = "1".equals(params.get("lockScreen"));
            return true;
        });
        cloud.on("setProgrammeByDay", params -> {
            Thermostat device = owned(cloud, params);
            List<Thermostat.Period> periods;
            try {
                periods = CloudServer.gson.fromJson(params.get("scheduleBeens"), new TypeToken<List<Thermostat.Period>>() {
                }.getType());
            } catch (Exception e) {
                periods = null;
            }
            if (device == null || !device.online || periods == null || periods.isEmpty() || !inRange(params.get("week"), 0, 9)) {
                return CloudServer.answer(false, 1);
            }
            int week = Integer.parseInt(params.get("week"));
            device.schedule.set(week, periods);
            return replied(cloud, device, params, day(device, week, params.get("messageId")));
        });
        cloud.on("copyProgrammeNew", params -> {
            Thermostat device = owned(cloud, params);
            if (device == null || !device.online || !inRange(params.get("fromday"), 1, 7)) {
                return CloudServer.answer(false, 1);
            }
            int from = Integer.parseInt(params.get("fromday")) - 1;
            List<Map<String, Object>> replies = new ArrayList<>();
            for (String to : params.get("todays").split("\\|", -1)) {
                if (!inRange(to, 1, 7)) {
                    return CloudServer.answer(false, 1);
                }
                int week = Integer.parseInt(to) - 1;
                device.schedule.set(week, new ArrayList<>(device.schedule.get(from)));
                replies.add(day(device, week, params.get("messageId")));
            }
            return replied(cloud, device, params, replies.toArray(new Map[0]));
        });
    }

    /** The device named by the request, if the requesting user has it. */
    static Thermostat owned(CloudServer cloud, Map<String, String> params) {
        CloudServer.User user = cloud.user(params);
        Thermostat device = cloud.devices.get(String.valueOf(params.get("device_id")));
        return user != null && device != null && user.id.equals(device.owner) ? device : null;
    }

    static boolean inRange(String value, int min, int max) {
        try {
            int number = Integer.parseInt(value);
            return number >= min && number <= max;
        } catch (Exception e) {
            return false;
        }
    }

    /** The messageId a device's answer carries: the one asked for, or its last command's. */
    static String reply(Thermostat device, Map<String, String> params) {
        return params.get("messageId") != null ? params.get("messageId") : device.pendingMessageId;
    }

    static void command(CloudServer cloud, String name, Command command) {
        cloud.on(name, params -> {
            Thermostat device = owned(cloud, params);
            if (device == null || !device.online || !command.apply(device, params)) {
                return CloudServer.answer(false, 1);
            }
            return replied(cloud, device, params, status(device, params.get("messageId")));
        });
    }

    /** The device took the command: its replies go out as pushes, and the cloud answers the app. */
    @SafeVarargs
    static Map<String, Object> replied(CloudServer cloud, Thermostat device, Map<String, String> params, Map<String, Object>... replies) {
        device.pendingMessageId = params.get("messageId");
        for (Map<String, Object> reply : replies) {
            cloud.push(device.owner, reply);
        }
        Map<String, Object> answer = CloudServer.answer(true, 0);
        // the phone's push channel is not connected: it should start it again
        answer.put("tcpCode", cloud.pushConnected(device.owner) ? 0 : -75191);
        return answer;
    }

    /** The device's state message ("c001"). */
    public static Map<String, Object> status(Thermostat device, String messageId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_type", "c001");
        message.put("device", device.now());
        if (messageId != null) {
            message.put("tcp_message_id", messageId);
        }
        return message;
    }

    /** One of the device's day lists ("P"). */
    public static Map<String, Object> day(Thermostat device, int week, String messageId) {
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("device_id", device.device_id);
        schedule.put("week", week);
        schedule.put("scheduleBeens", device.schedule.get(week));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_type", "P");
        message.put("ScheduleDayBean", schedule);
        if (messageId != null) {
            message.put("tcp_message_id", messageId);
        }
        return message;
    }
}
