/*
 * Stand-in for the thermostat cloud: US thermostats (type 39). Each device's state is kept in
 * memory; each command is applied to it at once (when the device is online) and the device's
 * reply goes out as a push to its owner: "c001" with the device's state, or "c000" with one
 * schedule day, echoing the command's messageId as tcp_message_id. The status and schedule
 * queries answer the same messages as text.
 */
package cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class UsEndpoints {

    /** One period of a schedule day: minutes since midnight, setpoints in tenths. */
    static class UsPeriod {
        int startTime, endTime, temp, autoTemp;

        UsPeriod(int startTime, int endTime, int temp, int autoTemp) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.temp = temp;
            this.autoTemp = autoTemp;
        }
    }

    /** A US thermostat: the fields a type 39 device adds (ThermostatBean's names). */
    public static class UsDevice extends Thermostat {
        public int usMaxHeatC = 300, usMaxHeatF = 860, usMinCoolC = 100, usMinCoolF = 500;
        /** Shown to the user as KEY_50_fg2 / 10 + 3 (the app writes (value - 3) * 10). */
        public int usCalibrationTemperature = 3;
        /* usSystemMode 0 heat, 1 off, 2 cool, 3/4 auto; usFanMode 0 auto, 1 on, 2 circulate */
        /** KEY_50_fg1 bits (0x01 morning recovery, 0x02 backlight, 0x04) and KEY_50_fg8. */
        public int usFg1;
        public String usFg8 = "01";
        /** Schedule days by their hex day code (day 1-7 plus 0 heat, 10 cool, 20 auto). */
        public transient Map<String, List<UsPeriod>> schedules = new ConcurrentHashMap<>();

        UsDevice() {
            device_type = "39";
            superDeviceType = "39";
            /* tenths of a degree, like every temperature here; "0" schedule, "1" temporary, "5" hold */
            inside_temparature = 700;
            current_temprature = 680;
            autoTemp = 760;
            centigrade = false;
        }

        @Override
        public synchronized Thermostat now() {
            super.now();
            run();
            return this;
        }

        /** The relays follow the mode, the setpoints and the room. */
        void run() {
            boolean auto = usSystemMode == 3 || usSystemMode == 4;
            boolean heat = (usSystemMode == 0 || auto) && inside_temparature < current_temprature;
            boolean cool = (usSystemMode == 2 && inside_temparature > current_temprature)
                    || (auto && inside_temparature > autoTemp);
            th_work = heat || cool ? "1" : "0";
            usFanRelay = usFanMode != 0 || heat || cool ? 1 : 0;
        }

        List<UsPeriod> day(String week) {
            return schedules.computeIfAbsent(week, k -> new ArrayList<>(Arrays.asList(
                    new UsPeriod(360, 480, 700, 780), new UsPeriod(480, 1080, 620, 850),
                    new UsPeriod(1080, 1320, 700, 780), new UsPeriod(1320, 360, 620, 820))));
        }
    }

    /** Gives the user a US thermostat (online, heat mode, °F, following its schedule). */
    public static UsDevice addThermostat(CloudServer.User owner, String deviceId, String name) {
        UsDevice device = new UsDevice();
        device.device_id = deviceId;
        device.device_name = name;
        device.owner = owner.id;
        device.device_mac = "A0B1C2" + deviceId.substring(deviceId.length() - 6);
        device.run();
        CloudServer.start().devices.put(deviceId, device);
        return device;
    }

    static void add(final CloudServer cloud) {
        cloud.on("getUSSchudelTcp", params -> {
            UsDevice d = device(cloud, params);
            if (d == null) {
                return CloudServer.answer(false, 1);
            }
            return CloudServer.gson.toJson(c000(d, params.get("week"), params.getOrDefault("messageId", d.pendingMessageId)));
        });
        cloud.on("setThermostatWorkModeUS", params -> command(cloud, params, null, d -> {
            d.work_mode = params.get("work_mode");
            d.current_temprature = Integer.parseInt(params.get("current_temprature"));
            d.autoTemp = Integer.parseInt(params.get("auto_temprature"));
        }));
        final CloudServer.Endpoint otherMode = cloud.endpoint("systemModeAndFanMode");
        cloud.on("systemModeAndFanMode", params -> device(cloud, params) == null && otherMode != null ? otherMode.answer(params) : command(cloud, params, null, d -> {
            if (params.containsKey("system_mode")) {
                d.usSystemMode = Integer.parseInt(params.get("system_mode"));
            }
            if (params.containsKey("fan_mode")) {
                d.usFanMode = Integer.parseInt(params.get("fan_mode"));
            }
        }));
        cloud.on("usMore", params -> command(cloud, params, null, d -> {
            int[] bits = {0x01, 0x02, 0x04};
            for (int bit : bits) {
                String value = params.get("KEY_50_fg1_bit_0" + bit);
                if (value != null) {
                    d.usFg1 = "1".equals(value) ? d.usFg1 | bit : d.usFg1 & ~bit;
                }
            }
            if (params.containsKey("KEY_50_fg2")) {
                d.usCalibrationTemperature = Integer.parseInt(params.get("KEY_50_fg2")) / 10 + 3;
            }
            if (params.containsKey("KEY_50_fg4")) {
                d.usMaxHeatC = Integer.parseInt(params.get("KEY_50_fg4"));
            }
            if (params.containsKey("KEY_50_fg5")) {
                d.usMaxHeatF = Integer.parseInt(params.get("KEY_50_fg5"));
            }
            if (params.containsKey("KEY_50_fg6")) {
                d.usMinCoolC = Integer.parseInt(params.get("KEY_50_fg6"));
            }
            if (params.containsKey("KEY_50_fg7")) {
                d.usMinCoolF = Integer.parseInt(params.get("KEY_50_fg7"));
            }
            if (params.containsKey("KEY_50_fg8")) {
                d.usFg8 = params.get("KEY_50_fg8");
            }
        }));
        cloud.on("setProgrammeByDayUS", params -> command(cloud, params, params.get("week"), d ->
                d.schedules.put(params.get("week"), new ArrayList<>(Arrays.asList(
                        CloudServer.gson.fromJson(params.get("schedules"), UsPeriod[].class))))));
        cloud.on("copyProgrammeUS", params -> command(cloud, params, params.get("fromday"), d -> {
            for (String to : params.get("todays").split("\\|", -1)) {
                List<UsPeriod> copy = new ArrayList<>();
                for (UsPeriod p : d.day(params.get("fromday"))) {
                    copy.add(new UsPeriod(p.startTime, p.endTime, p.temp, p.autoTemp));
                }
                d.schedules.put(to, copy);
            }
        }));
    }

    /** The caller's US device named by device_id, or null. */
    private static UsDevice device(CloudServer cloud, Map<String, String> params) {
        Thermostat d = HeatEndpoints.owned(cloud, params);
        return d instanceof UsDevice ? (UsDevice) d : null;
    }

    /**
     * Hands a command to the device: an online device carries it out and replies ("c000" with
     * the schedule day week, or "c001"); an offline one does not answer.
     */
    private static Object command(CloudServer cloud, Map<String, String> params, String week, Consumer<UsDevice> apply) {
        UsDevice d = device(cloud, params);
        if (d == null) {
            return CloudServer.answer(false, 1);
        }
        if (d.online) {
            apply.accept(d);
            d.run();
            d.pendingMessageId = params.get("messageId");
            cloud.push(d.owner, week == null ? c001(d, d.pendingMessageId) : c000(d, week, d.pendingMessageId));
        }
        Map<String, Object> answer = CloudServer.answer(true, 0);
        answer.put("tcpCode", 0);
        return answer;
    }

    private static Map<String, Object> c001(UsDevice d, String messageId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_type", "c001");
        message.put("tcp_message_id", messageId);
        message.put("device", d);
        return message;
    }

    private static Map<String, Object> c000(UsDevice d, String week, String messageId) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("device_id", d.device_id);
        day.put("week", week);
        day.put("schedules", d.day(week));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_type", "c000");
        message.put("tcp_message_id", messageId);
        message.put("ScheduleDayBean", day);
        return message;
    }
}
