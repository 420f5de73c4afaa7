package cloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One thermostat as the stand-in keeps it: its state in the fields the app's ThermostatBean reads
 * (sent as they are, JSON names = field names), and, not sent with it, its owner, its schedule
 * (ten day lists) and the messageId of the last command it was given.
 */
public class Thermostat {

    /** One period of a day list: minutes since midnight, tenths of a degree. */
    public static class Period {
        public int startTime, endTime, targetTemperature;

        public Period(int startTime, int endTime, int targetTemperature) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.targetTemperature = targetTemperature;
        }
    }

    public String device_id, device_name, device_type, superDeviceType = "";
    public boolean online = true;
    public String th_work = "0";
    public int inside_temparature = 195;
    public String work_mode = "0";
    public int current_temprature = 210;
    public String boost_start, boost_duration;
    public String program_mode = "0";
    public boolean lockScreen;
    public String device_Time;
    public long departureTime, returnTime;
    public int holidayTemparature;
    public boolean centigrade = true;
    public String reservedText = "0";
    public String device_mac, device_version = "12", new_version, downloadRatio, device_ipAddress;
    public String device_Time_en;
    /** Type 07 (S725), which also cools: cooling setpoint (tenths), system mode (0 heat, 1 off, 2 cool, 3 emergency heat), fan mode (0 auto, 1 on), fan running. */
    public int autoTemp = 260;
    public int usSystemMode, usFanMode, usFanRelay;

    public transient String owner;
    public transient String pendingMessageId;
    /** 0-6 Monday..Sunday, 7 Monday-Friday, 8 Saturday-Sunday, 9 every day (type 07: heating 0 Monday-Friday, 1 Saturday, 2 Sunday; cooling 5-7 the same). */
    public transient List<List<Period>> schedule = new ArrayList<>();
    /** What a boost returns to. */
    transient String modeBeforeBoost;
    transient int tempBeforeBoost;
    /** The device's clock less the cloud's, in ms. */
    transient long clockOffset;
    /** When the running firmware upgrade started, 0 for none. */
    transient long upgradeStarted;

    public Thermostat() {
        for (int day = 0; day < 10; day++) {
            List<Period> periods = new ArrayList<>();
            periods.add(new Period(6 * 60, 8 * 60, 210));
            periods.add(new Period(8 * 60, 17 * 60, 170));
            periods.add(new Period(17 * 60, 22 * 60, 215));
            periods.add(new Period(22 * 60, 6 * 60, 160));
            schedule.add(periods);
        }
    }

    /** The day list in force now, by the programme mode. */
    public List<Period> today() {
        Calendar now = Calendar.getInstance();
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        if ("07".equals(device_type)) {
            return schedule.get(day < 5 ? 0 : day - 4);
        }
        if ("1".equals(program_mode)) {
            return schedule.get(day < 5 ? 7 : 8);
        }
        return schedule.get("2".equals(program_mode) ? 9 : day);
    }

    /** The temperature the schedule asks for now. */
    public int scheduledTemperature() {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        List<Period> periods = today();
        Period current = periods.get(periods.size() - 1);
        for (Period period : periods) {
            if (period.startTime <= minutes && minutes < period.endTime) {
                current = period;
            }
        }
        return current.targetTemperature;
    }

    /** Brings the clock, the firmware upgrade and the heating relay up to date, as the device reports them. */
    public synchronized Thermostat now() {
        long now = System.currentTimeMillis();
        if (upgradeStarted > 0) {
            long percent = (now - upgradeStarted) * 100 / SettingsEndpoints.UPGRADE_MILLIS;
            if (percent >= 100) {
                upgradeStarted = 0;
                device_version = new_version;
                downloadRatio = null;
            } else {
                downloadRatio = percent + "%";
            }
        }
        device_Time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(now + clockOffset);
        device_Time_en = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH).format(now + clockOffset);
        boolean off = "4".equals(work_mode);
        th_work = !off && current_temprature > inside_temparature ? "1" : "0";
        if ("07".equals(device_type)) {
            boolean running = usSystemMode == 2 ? inside_temparature > autoTemp : usSystemMode != 1 && current_temprature > inside_temparature;
            th_work = running ? "1" : "0";
            usFanRelay = usFanMode == 1 || running ? 1 : 0;
        }
        return this;
    }

    /** The home network it was given while in set-up mode (adding a device), null before. */
    public transient String wifiSsid, wifiPassword;
}
