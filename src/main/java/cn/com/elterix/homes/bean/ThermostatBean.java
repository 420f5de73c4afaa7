package cn.com.elterix.homes.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.utils.PreferencesUtil;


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
    private String boost_start;
    private String boost_duration;
    private String program_mode;
    private String event_count;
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
    private int usSystemMode;
    private int usFanMode;
    /** 0 = fan not running. */
    private int usFanRelay;

    public ThermostatBean() {
    }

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
    }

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
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
            if (o1.isOnline() != o2.isOnline()) {
                return o1.isOnline() ? -1 : 1;
            }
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
        Context context = MyApplication.getInstance();
        long serverTime = Long.parseLong((String) PreferencesUtil.getPreferences(context, "server_time", System.currentTimeMillis()));
        long signedIn = Long.parseLong((String) PreferencesUtil.getPreferences(context, "elapsedRealtime", SystemClock.elapsedRealtime()));
        return serverTime + SystemClock.elapsedRealtime() - signedIn;
    }

    /** Whether the device is switched off, as the reserved text reports it ("1"). */
    public boolean isOff() {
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

    public int getUsSystemMode() {
        return usSystemMode;
    }

    public int getUsFanMode() {
        return usFanMode;
    }

    public int getUsFanRelay() {
        return usFanRelay;
    }

}
