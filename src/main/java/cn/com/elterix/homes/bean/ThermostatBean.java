/*
 * Holds one thermostat's state and moves it between screens by writing every field to a Parcel and
 * reading it back in the same order. The getters feed the control screens. For US devices (type
 * 39) the class also turns system, fan and run mode codes into label strings, drawable ids and the
 * rows of the SystemMode selection sheets, and it picks setpoint limits in the device's unit from
 * the centigrade flag. A static comparator orders device lists, and getServiceTime estimates the
 * server's current time from two stored preferences.
 */
package cn.com.elterix.homes.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.utils.PreferencesUtil;


import cn.com.elterix.homes.R;

import com.bigkoo.alertview.SystemMode;

import java.util.Comparator;

/**
 * One thermostat as the cloud and the device pushes describe it (Gson; JSON names = field names); passed between screens as a Parcelable.
 */
public class ThermostatBean implements Parcelable {


    /** 12 characters: the 10-character gateway id and a 2-character channel. */
    private String device_id;
    private String device_name;
    private String device_type;
    private String superDeviceType;
    private boolean online;
    /** "0" = not heating. */
    private String th_work;
    /** Tenths of a degree. */
    private int inside_temparature;
    /** "0" schedule, "1" temporary, "4"/"5" hold, "6" holiday. */
    private String work_mode;
    /** Setpoint (heat setpoint on US devices), tenths of a degree. */
    private int current_temprature;
    /** Cool setpoint on US devices, tenths of a degree. */
    private int autoTemp;
    private String disOnOff;
    private String command_type1;
    private String command_type2;
    private String reservedText;
    /**
     * Parsed by the control tab as a start time in milliseconds; together with boost_duration,
     * which it reads as minutes, this gives the boost's end.
     */
    private String boost_start;
    private String boost_duration;
    /**
     * Picks today's list on the control tab. DAY_5_2 uses list 7 on weekdays and list 8 at
     * weekends, DAY_24HR uses list 9, and any other value uses the weekday's own list.
     */
    private String program_mode;
    private String event_count;
    /**
     * Drives the control tab's screen-lock switch.
     */
    private boolean lockScreen;
    private String presetsTemp;
    private String device_mac;
    private String device_version;
    private String new_version;
    /** Null unless a firmware upgrade is running. */
    private String downloadRatio;
    private String device_ipAddress;
    /** "dd MMMM yyyy HH:mm", English month. */
    private String device_Time_en;
    /** Read by DateUtil.getDeviceTime. */
    private String device_Time;
    /** Milliseconds. */
    private long departureTime;
    /** Milliseconds. */
    private long returnTime;
    /** Tenths of a degree. */
    private int holidayTemparature;
    /** The device shows °C (°F otherwise); also the US unit flag. */
    private boolean centigrade;
    /** US limits and offset, tenths of a degree. */
    private int usMaxHeatC;
    private int usMaxHeatF;
    private int usMinCoolC;
    private int usMinCoolF;
    private int usCalibrationTemperature;
    /**
     * One of the US_SYSTEM_* codes below; the label and icon helpers show any code they do not
     * know as auto.
     */
    private int usSystemMode;
    /**
     * One of the US_FAN_* codes below; the label and icon helpers show unknown codes as auto.
     */
    private int usFanMode;
    /** 0 = fan not running. */
    private int usFanRelay;

    /**
     * Leaves every field null, false or zero until it is filled.
     */
    public ThermostatBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
     * a field in one without the other shifts every later read onto the wrong value. Each boolean
     * comes back from one byte, and any non-zero byte means true.
     */
    protected ThermostatBean(Parcel in) {
        device_id = in.readString();
        device_name = in.readString();
        device_type = in.readString();
        superDeviceType = in.readString();
        online = in.readByte() != 0;
        th_work = in.readString();
        inside_temparature = in.readInt();
        work_mode = in.readString();
        current_temprature = in.readInt();
        autoTemp = in.readInt();
        disOnOff = in.readString();
        command_type1 = in.readString();
        command_type2 = in.readString();
        reservedText = in.readString();
        boost_start = in.readString();
        boost_duration = in.readString();
        program_mode = in.readString();
        event_count = in.readString();
        lockScreen = in.readByte() != 0;
        presetsTemp = in.readString();
        device_mac = in.readString();
        device_version = in.readString();
        new_version = in.readString();
        downloadRatio = in.readString();
        device_ipAddress = in.readString();
        device_Time_en = in.readString();
        device_Time = in.readString();
        departureTime = in.readLong();
        returnTime = in.readLong();
        holidayTemparature = in.readInt();
        centigrade = in.readByte() != 0;
        usMaxHeatC = in.readInt();
        usMaxHeatF = in.readInt();
        usMinCoolC = in.readInt();
        usMinCoolF = in.readInt();
        usCalibrationTemperature = in.readInt();
        usSystemMode = in.readInt();
        usFanMode = in.readInt();
        usFanRelay = in.readInt();
        // usFg1 and usFg8 are declared in the US section further down, yet they travel last in the
        // parcel, after usFanRelay.
        usFg1 = in.readInt();
        usFg8 = in.readString();
    }

    /**
     * Mirrors the Parcel constructor field for field. Booleans go out as a 1 or 0 byte, and flags
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_id);
        dest.writeString(device_name);
        dest.writeString(device_type);
        dest.writeString(superDeviceType);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(th_work);
        dest.writeInt(inside_temparature);
        dest.writeString(work_mode);
        dest.writeInt(current_temprature);
        dest.writeInt(autoTemp);
        dest.writeString(disOnOff);
        dest.writeString(command_type1);
        dest.writeString(command_type2);
        dest.writeString(reservedText);
        dest.writeString(boost_start);
        dest.writeString(boost_duration);
        dest.writeString(program_mode);
        dest.writeString(event_count);
        dest.writeByte((byte) (lockScreen ? 1 : 0));
        dest.writeString(presetsTemp);
        dest.writeString(device_mac);
        dest.writeString(device_version);
        dest.writeString(new_version);
        dest.writeString(downloadRatio);
        dest.writeString(device_ipAddress);
        dest.writeString(device_Time_en);
        dest.writeString(device_Time);
        dest.writeLong(departureTime);
        dest.writeLong(returnTime);
        dest.writeInt(holidayTemparature);
        dest.writeByte((byte) (centigrade ? 1 : 0));
        dest.writeInt(usMaxHeatC);
        dest.writeInt(usMaxHeatF);
        dest.writeInt(usMinCoolC);
        dest.writeInt(usMinCoolF);
        dest.writeInt(usCalibrationTemperature);
        dest.writeInt(usSystemMode);
        dest.writeInt(usFanMode);
        dest.writeInt(usFanRelay);
        dest.writeInt(usFg1);
        dest.writeString(usFg8);
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery finds this public static field by name and uses it to rebuild
     * beans, and arrays of beans, from a Parcel.
     */
    public static final Creator<ThermostatBean> CREATOR = new Creator<ThermostatBean>() {
        @Override
        public ThermostatBean createFromParcel(Parcel in) {
            return new ThermostatBean(in);
        }

        @Override
        public ThermostatBean[] newArray(int size) {
            return new ThermostatBean[size];
        }
    };

    /**
     * Sorts the device list: online devices first, then by device id (so the channels of a
     * gateway stay together).
     */
    public static class ComparatorThermostatBean implements Comparator<ThermostatBean> {
        @Override
        public int compare(ThermostatBean o1, ThermostatBean o2) {
            // Online devices sort ahead of offline ones. With o1 online and o2 offline the result
            // is -1, so o1 comes first whatever the ids.
            if (o1.isOnline() != o2.isOnline()) {
                return o1.isOnline() ? -1 : 1;
            }
            // A null id is compared as the empty string. It therefore sorts before any other id
            // among devices of the same online state, and compareTo never receives null.
            String id1 = o1.getDevice_id() == null ? "" : o1.getDevice_id();
            String id2 = o2.getDevice_id() == null ? "" : o2.getDevice_id();
            return id1.compareTo(id2);
        }
    }

    /**
     * The server's "now" in ms, used when no device time is at hand: the server's time at sign-in
     * (pref "server_time") moved on by the time passed since (pref "elapsedRealtime").
     */
    public static long getServiceTime() {
        // Worked example: server_time holds 1000000, stored when elapsedRealtime read 50000. If
        // elapsedRealtime now reads 80000, the result is 1000000 + 80000 - 50000 = 1030000.
        // Changes to the phone's wall clock do not move elapsedRealtime, so they do not shift this
        // estimate.
        Context context = MyApplication.getInstance();
        long serverTime = Long.parseLong((String) PreferencesUtil.getPreferences(context, "server_time", System.currentTimeMillis()));
        long signedIn = Long.parseLong((String) PreferencesUtil.getPreferences(context, "elapsedRealtime", SystemClock.elapsedRealtime()));
        return serverTime + SystemClock.elapsedRealtime() - signedIn;
    }

    /** Whether the device is switched off, as the reserved text reports it ("1"). */
    public boolean isOff() {
        // The constant is compared first, so a null reservedText reads as not off; any value other
        // than "1" also reads as on.
        return "1".equals(reservedText);
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getSuperDeviceType() {
        return superDeviceType;
    }

    public void setSuperDeviceType(String superDeviceType) {
        this.superDeviceType = superDeviceType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getTh_work() {
        return th_work;
    }

    public void setTh_work(String th_work) {
        this.th_work = th_work;
    }

    public int getInside_temparature() {
        return inside_temparature;
    }

    public void setInside_temparature(int inside_temparature) {
        this.inside_temparature = inside_temparature;
    }

    public String getWork_mode() {
        return work_mode;
    }

    public void setWork_mode(String work_mode) {
        this.work_mode = work_mode;
    }

    public int getCurrent_temprature() {
        return current_temprature;
    }

    public void setCurrent_temprature(int current_temprature) {
        this.current_temprature = current_temprature;
    }

    public int getAutoTemp() {
        return autoTemp;
    }

    public void setAutoTemp(int autoTemp) {
        this.autoTemp = autoTemp;
    }

    public String getDisOnOff() {
        return disOnOff;
    }

    public void setDisOnOff(String disOnOff) {
        this.disOnOff = disOnOff;
    }

    public String getCommand_type1() {
        return command_type1;
    }

    public void setCommand_type1(String command_type1) {
        this.command_type1 = command_type1;
    }

    public String getCommand_type2() {
        return command_type2;
    }

    public void setCommand_type2(String command_type2) {
        this.command_type2 = command_type2;
    }

    public String getReservedText() {
        return reservedText;
    }

    public void setReservedText(String reservedText) {
        this.reservedText = reservedText;
    }

    public String getBoost_start() {
        return boost_start;
    }

    public void setBoost_start(String boost_start) {
        this.boost_start = boost_start;
    }

    public String getBoost_duration() {
        return boost_duration;
    }

    public void setBoost_duration(String boost_duration) {
        this.boost_duration = boost_duration;
    }

    public String getProgram_mode() {
        return program_mode;
    }

    public void setProgram_mode(String program_mode) {
        this.program_mode = program_mode;
    }

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    public String getPresetsTemp() {
        return presetsTemp;
    }

    public void setPresetsTemp(String presetsTemp) {
        this.presetsTemp = presetsTemp;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public String getDevice_version() {
        return device_version;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getDownloadRatio() {
        return downloadRatio;
    }

    public String getDevice_ipAddress() {
        return device_ipAddress;
    }

    public String getDevice_Time_en() {
        return device_Time_en;
    }

    public String getDevice_Time() {
        return device_Time;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public int getHolidayTemparature() {
        return holidayTemparature;
    }

    public boolean isCentigrade() {
        return centigrade;
    }


    // ---------------------------------------------------------------- US (type 39)

    /** The US device's flag byte KEY_50_fg1: bit 0x01 morning recovery, 0x02 continuous backlight. */
    private int usFg1;
    /** KEY_50_fg8: "00" shows the time in 24-hour format, "01" in 12-hour format. */
    private String usFg8;

    /** usSystemMode codes; 3 and 4 run heat and cool, with a 3-degree gap between the setpoints. */
    private static final int US_SYSTEM_HEAT = 0;
    private static final int US_SYSTEM_OFF = 1;
    private static final int US_SYSTEM_COOL = 2;
    private static final int US_SYSTEM_AUTO = 3;
    /**
     * Both auto codes show as auto in the labels and icons, but the system sheet offers only code
     * 3.
     */
    private static final int US_SYSTEM_AUTO_2 = 4;
    /** usFanMode codes. */
    private static final int US_FAN_AUTO = 0;
    private static final int US_FAN_ON = 1;
    private static final int US_FAN_CIRCULATE = 2;
    /** Fixed ends of the US setpoint ranges, in tenths: 5-32 °C, 41-90 °F. */
    private static final int US_MIN_C = 50;
    private static final int US_MAX_C = 320;
    private static final int US_MIN_F = 410;
    private static final int US_MAX_F = 900;

    public int getUsMaxHeatC() {
        return usMaxHeatC;
    }

    public int getUsMaxHeatF() {
        return usMaxHeatF;
    }

    public int getUsMinCoolC() {
        return usMinCoolC;
    }

    public int getUsMinCoolF() {
        return usMinCoolF;
    }

    public int getUsCalibrationTemperature() {
        return usCalibrationTemperature;
    }

    public int getUsSystemMode() {
        return usSystemMode;
    }

    public int getUsFanMode() {
        return usFanMode;
    }

    public int getUsFanRelay() {
        return usFanRelay;
    }

    /**
     * Reads the same flag as isCentigrade; the US helpers use this name when they choose the unit.
     */
    public boolean isUSCelsius() {
        return centigrade;
    }

    /**
     * Both auto codes, 3 and 4, count as auto here.
     */
    public boolean isUSSystemAuto() {
        return usSystemMode == US_SYSTEM_AUTO || usSystemMode == US_SYSTEM_AUTO_2;
    }

    /** The heating or cooling relay runs. */
    public boolean isUsRelayOn() {
        // A null th_work counts as resting, and any value other than "0" counts as running.
        return th_work != null && !"0".equals(th_work);
    }

    /** The state of the "More" sheet's rows: backlight, morning recovery, 24-hour time, °C. */
    public boolean isUsMoreOn(int position) {
        // Row 0 tests bit 0x02 and row 1 tests bit 0x01, so rows and bits run in opposite order:
        // usFg1 = 2 lights only row 0, usFg1 = 1 lights only row 1, and 3 lights both. Row 2 is on
        // only for exactly "00", so null or "01" reads as off. Position 3 and any other position
        // fall through to the °C flag.
        switch (position) {
            case 0:
                return (usFg1 & 0x02) != 0;
            case 1:
                return (usFg1 & 0x01) != 0;
            case 2:
                return "00".equals(usFg8);
            default:
                return centigrade;
        }
    }

    /** Heat setpoint limits in the device's unit, in tenths: the device's own maximum. */
    public int getUSCurrentModeHeatMaxTemp() {
        // Celsius example: the heat range runs from the fixed 50 (5.0 °C) up to usMaxHeatC as the
        // device reports it.
        return isUSCelsius() ? usMaxHeatC : usMaxHeatF;
    }

    /**
     * The heat minimum is fixed at 50 or 410 tenths and is not taken from the device.
     */
    public int getUSCurrentModeHeatMinTemp() {
        return isUSCelsius() ? US_MIN_C : US_MIN_F;
    }

    /**
     * The cool maximum is fixed at 320 or 900 tenths; the cool minimum, below, comes from the
     * device.
     */
    public int getUSCurrentModeCoolMaxTemp() {
        return isUSCelsius() ? US_MAX_C : US_MAX_F;
    }

    /** Cool setpoint limits in the device's unit, in tenths: the device's own minimum. */
    public int getUSCurrentModeCoolMinTemp() {
        return isUSCelsius() ? usMinCoolC : usMinCoolF;
    }

    /**
     * Codes "4" and "5" both count as hold; null counts as neither.
     */
    private static boolean isUsHold(String work_mode) {
        return "4".equals(work_mode) || "5".equals(work_mode);
    }

    public String getUsRunModeStr(Context context) {
        // "1" is temporary and "4" or "5" is hold. Every other code, including null, "0" and the
        // holiday code "6", reads as following the schedule.
        if ("1".equals(work_mode)) {
            return context.getString(R.string.control_temporary_mode);
        } else if (isUsHold(work_mode)) {
            return context.getString(R.string.control_Hold_mode);
        }
        return context.getString(R.string.us_following_schedule);
    }

    public int getUsRunModeRes(Context context) {
        // Makes the same three-way choice as getUsRunModeStr and returns the matching drawable.
        if ("1".equals(work_mode)) {
            return R.drawable.us_run_temporary;
        } else if (isUsHold(work_mode)) {
            return R.drawable.us_run_hold;
        }
        return R.drawable.us_run_schedule;
    }

    public static String getUsSystemModeStr(Context context, int systemMode) {
        // Only codes 0, 1 and 2 have their own label; 3, 4 and any unknown code all show as auto.
        switch (systemMode) {
            case US_SYSTEM_HEAT:
                return context.getString(R.string.us_heat);
            case US_SYSTEM_OFF:
                return context.getString(R.string.us_off);
            case US_SYSTEM_COOL:
                return context.getString(R.string.us_cool);
            default:
                return context.getString(R.string.us_auto);
        }
    }

    public static int getUsSystemModeRes(Context context, int systemMode) {
        // Uses the same mapping as getUsSystemModeStr, for the icons.
        switch (systemMode) {
            case US_SYSTEM_HEAT:
                return R.drawable.us_system_heat;
            case US_SYSTEM_OFF:
                return R.drawable.us_system_off;
            case US_SYSTEM_COOL:
                return R.drawable.us_system_cool;
            default:
                return R.drawable.us_system_auto;
        }
    }

    /** The relay icon: the system mode's colour while the relay runs, grey while it rests. */
    public static int getUsRelayRes(Context context, int systemMode, boolean running) {
        // While the relay rests, the off icon is shown whatever the system mode.
        return running ? getUsSystemModeRes(context, systemMode) : R.drawable.us_system_off;
    }

    public static String getUsFanModeStr(Context context, int fanMode) {
        // Codes other than 1 and 2, including 0, show as auto.
        switch (fanMode) {
            case US_FAN_ON:
                return context.getString(R.string.us_fan_on);
            case US_FAN_CIRCULATE:
                return context.getString(R.string.us_fan_circulate);
            default:
                return context.getString(R.string.us_fan_auto);
        }
    }

    /** The fan icon: green while the fan runs, grey while it rests. */
    public static int getUsFanRelayRes(Context context, int fanMode, int fanRelay) {
        // Any non-zero relay value counts as running.
        return fanRelay != 0 ? R.drawable.us_fan_running : R.drawable.us_system_off;
    }

    public static int getUsFanModeRes(Context context, int fanMode, int fanRelay) {
        // Uses the same mapping as getUsFanModeStr, for the icons.
        switch (fanMode) {
            case US_FAN_ON:
                return R.drawable.us_fan_on;
            case US_FAN_CIRCULATE:
                return R.drawable.us_fan_circulate;
            default:
                return R.drawable.us_fan_auto;
        }
    }

    /** The system-mode sheet: type 1, mode = system_mode. */
    public SystemMode[] usGetSystemAdRange(Context context) {
        // The array order (heat, cool, auto, off) is the order of the sheet's rows, and each row's
        // mode field holds the code that goes with it. Only code 3 stands for auto here, so a
        // device reporting system mode 4 gets no row checked.
        int[] modes = {US_SYSTEM_HEAT, US_SYSTEM_COOL, US_SYSTEM_AUTO, US_SYSTEM_OFF};
        SystemMode[] range = new SystemMode[modes.length];
        for (int i = 0; i < modes.length; i++) {
            // Arguments in order: the label, the icon, whether the row is checked, the mode code,
            // and sheet type 1.
            range[i] = new SystemMode(getUsSystemModeStr(context, modes[i]), getUsSystemModeRes(context, modes[i]),
                    modes[i] == usSystemMode, modes[i], 1);
        }
        return range;
    }

    /** The fan-mode sheet: type 2, mode = fan_mode. */
    public SystemMode[] usGetFanRange(Context context) {
        // The rows are auto, on and circulate. Exactly one is checked when usFanMode is 0, 1 or 2,
        // and none otherwise.
        int[] modes = {US_FAN_AUTO, US_FAN_ON, US_FAN_CIRCULATE};
        SystemMode[] range = new SystemMode[modes.length];
        for (int i = 0; i < modes.length; i++) {
            range[i] = new SystemMode(getUsFanModeStr(context, modes[i]), getUsFanModeRes(context, modes[i], usFanRelay),
                    modes[i] == usFanMode, modes[i], 2);
        }
        return range;
    }

    /** The run-mode sheet: type 3, mode = work_mode (0 schedule, 1 temporary, 5 hold). */
    public SystemMode[] usGetRunModeRange(Context context) {
        // The schedule row is checked for any work mode that is neither temporary nor hold, so
        // "0", "6" and null all check it. The hold row carries code 5 even while the device
        // reports hold as "4".
        return new SystemMode[]{
                new SystemMode(context.getString(R.string.us_following_schedule), R.drawable.us_run_schedule,
                        !"1".equals(work_mode) && !isUsHold(work_mode), 0, 3),
                new SystemMode(context.getString(R.string.control_temporary_mode), R.drawable.us_run_temporary,
                        "1".equals(work_mode), 1, 3),
                new SystemMode(context.getString(R.string.control_Hold_mode), R.drawable.us_run_hold,
                        isUsHold(work_mode), 5, 3)};
    }
}
