/*
 * Holds the app's shared constants: two-character device type codes, mode codes for thermostats
 * and hot-water units, TCP message codes and keys, REST endpoint URLs, error codes and request
 * codes, plus a few stateless helpers. Every endpoint URL is IP followed by a path, and IP is
 * built from HOSTNAME1, so all URLs are fixed once the class is initialised. isBoost checks a mode
 * string against the thermostat boost codes, createMessageId makes a short random hex id, and each
 * isDeviceTyep helper matches a bean's own type or its super device type against one code.
 * DEVICE_TYPE, HTTP_TCP_TIMEOUT and the hot-water holiday codes are non-final static fields, so
 * any code can change them and every reader sees the change.
 */
package cn.com.elterix.homes.utils;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.bean.ThermostatBean;

import java.util.Random;

public class ConstantsAPI {
    /**
     * Two-character device codes compared with String.equals, so leading zeros matter: "7" would
     * not match DEVICE_TYPE_07. The isDeviceTyep helpers test both a bean's device type and its
     * super device type against these.
     */
    public static final String DEVICE_TYPE_07 = "07";
    public static final String DEVICE_TYPE_08 = "08";
    public static final String DEVICE_TYPE_22 = "22";
    public static final String DEVICE_TYPE_39 = "39";
    public static final String DEVICE_TYPE_27 = "27";
    public static final String DEVICE_TYPE_29 = "29";
    public static final String DEVICE_TYPE_HOT = "03";
    public static final String DEVICE_TYPE_HOT2 = "04";
    public static final String DEVICE_TYPE_UDP = "01";
    public static final String DEVICE_TYPE_TCP_VER_1 = "02";
    public static final long SOCKET_CONNECT_TIMEOUT = 20000;
    /**
     * Key names, not values: strings used to store and look up TCP data. Renaming one breaks any
     * reader that still uses the old key.
     */
    public static final String TCP_LIST_DEVICE = "ListDevice";
    public static final String TCP_DEVICE_MAC = "TCP_Device_Mac";
    public static final String TCP_DEVICE = "device";
    public static final String TCP_PUSH_KEY = "pushKey";
    public static final String TCP_DEVICE_TYPE = "device_type";
    public static final String TCP_MESSAGE_TYPE = "message_type";
    public static final String TCP_MESSAGE_ID = "tcp_message_id";

    /**
     * 常开
     */
    public static final String HOT_ON = "2";
    /**
     * 单次
     */
    public static final String HOT_ONCE = "3";
    /**
     * 自动
     */
    public static final String HOT_AUTO = "0";
    /**
     * 关闭
     */
    public static final String HOT_OFF = "1";

    /**
     * Advanced variants of the auto and once hot-water modes; they are letters, so they fall
     * outside the "0" to "3" range of the basic hot-water modes above.
     */
    public static final String HOT_AUTO_ADV = "C";
    public static final String HOT_ONCE_ADV = "F";

    /**
     * Thermostat work-mode codes. "3", "7", "8" and "9" are the values isBoost accepts. The same
     * strings also appear in the hot-water family ("3" is both TH_BOOST and HOT_ONCE), so a code
     * is only meaningful once the device kind is known.
     */
    public static final String TH_BOOST = "3";
    public static final String TH_SCHEDUL = "0";
    public static final String TH_TEMP_MANUAL = "1";
    public static final String TH_OFF = "4";
    public static final String TH_HOLIDAY = "6";
    public static final String TH_MANUAL = "5";
    public static final String TH_OFF_BOOST = "7";
    public static final String TH_SCHEDULE_BOOST = "8";
    public static final String TH_MANUAL_BOOST = "9";
    /**
     * Integer twins of TH_SCHEDUL, TH_OFF, TH_MANUAL and TH_OFF_BOOST: 0, 4, 5 and 7 match the
     * strings "0", "4", "5" and "7". For example, Integer.parseInt(TH_OFF) equals WORK_MODE_OFF.
     */
    public static final int WORK_MODE_SCHEDULE = 0;
    public static final int WORK_MODE_OFF = 4;
    public static final int WORK_MODE_MANUAL = 5;
    public static final int WORK_MODE_OFF_BOOST = 7;

    /**
     * Not final, so this is shared mutable state that any code can reassign. Unlike the final
     * constants, it is not inlined at compile time, so readers see the latest value.
     */
    public static int DEVICE_TYPE = 1;
    public static final int PORT = 8800;

    /**
     * IP, and through it every endpoint URL below, is computed from this host at class
     * initialisation. Changing the host moves all endpoints together.
     */
    public final static String HOSTNAME1 = "www.device-cloud.example";
    public final static String IP = "https://" + HOSTNAME1 + "/api/";
    public final static String IPHELP = "https://www.help-center.example/help/";

    /**
     * Returns the same host, HOSTNAME1, that IP is built from, without the scheme or path.
     */
    public static String getHostName() {
        String hostName = ConstantsAPI.HOSTNAME1;
        if (MyApplication.serverURL == 2) {
        }
        return hostName;
    }

    /**
     * Returns PORT, 8800.
     */
    public static int getPort() {
        int port = ConstantsAPI.PORT;
        return port;
    }

    /**
     * Non-final, so it can be changed at run time, and every later reader gets the new value.
     */
    public static int HTTP_TCP_TIMEOUT = 6000;
    public static final String testUsername = "demo@device-cloud.example";
    public static final String testUserpwd = "TEST_USER_PASSWORD";
    /**
     * Each endpoint is IP plus a fixed path segment. For example, REGISTER is the https URL on
     * HOSTNAME1 ending in "/api/register".
     */
    public static final String REGISTER = IP + "register";
    //手/自动温度  修改温度
    public static final String MODEVICEPRETEMP = IP + "moDevicePreTemp";
    public static final String MOUSERPRETEMP = IP + "moUserPreTemp";
    public static final String UNBINDINGDEVICE = IP + "unbindingDevice";
    public static final String BINDINGDEVICE = IP + "bindingDevice";
    public static final String MODIFYPASSWORD = IP + "modifyPassword";
    public static final String RESETPWD = IP + "resetpwd";
    public static final String DELETEUSER = IP + "deleteUser";
    public static final String MODIFYUSERNAME = IP + "modifyusername";
    public static final String MODIFYDEVICENAME = IP + "modifyDeviceName";
    public static final String RESETDEVICE = IP + "resetDevice";
    public static final String SETDEVICELOCKSCREEN = IP + "setDeviceLockScreen";
    public static final String PROGRAMMEBYMODE = IP + "getProgrammeByMode";
    public static final String UPLOADERROR = IP + "uploadError";
    public static final String UPGRADE = IP + "upgrade";

    public static final String CHECKUPDATE = IP + "checkUpdate";
    public static final String RESETPWDGETIDENTIFYINGCODE = IP
            + "resetPwdGetIdentifyingCode";
    public static final String GETDEVICELIST = IP + "getDeviceList";
    public static final String GETDEVICESETTINGINFO = IP
            + "getDeviceSettingInfo";
    public static final String USMORE = IP + "usMore";
    public static final String SETDEVICETIME = IP + "setDeviceTime";
    public static final String SYSTEMMODEANDFANMODE = IP + "systemModeAndFanMode";
    public static final String GETHEADPIC = IP + "getHeadPic";
    public static final String MODIFYHEADPIC = IP + "modifyHeadPic";
    public static final String QUERYCLIENTTCPONLINE = IP + "queryClientTcpOnline";
    public static final String GETHOLIDAY = IP + "getholiday";
    public static final String SETHOLIDAY = IP + "setholiday";
    public static final String GETHOLIDAYDEVICELIST = IP + "getHolidayDeviceList";
    public static final String SETDEVICEHOLIDAY = IP + "setDeviceHoliday";
    public static final String SETTHERMOSTATWORKMODENEW = IP + "setThermostatWorkModeNew";
    public static final String SETTHERMOSTATBOOSTMODENEW = IP + "setThermostatBoostModeNew";
    /**
     * getDeviceStatus and getDeviceStatus_code use lower camel names, unlike their neighbours. The
     * int is a separate constant and is not part of the URL.
     */
    public static final String getDeviceStatus = IP + "getDeviceStatus";
    public static final int getDeviceStatus_code = 666;
    //美国版
    public static final String SETPROGRAMMMODE_US = IP + "setProgrammeModeUS";
    //美国版
    public static final String SETPROGRAMMEBYDAYUS = IP + "setProgrammeByDayUS";
    public static final String GETSPECIFYDEVICELIST = IP + "getSpecifyDeviceList";
    //美国版
    public static final String SETTHERMOSTATWORKMODEUS = IP + "setThermostatWorkModeUS";
    //美国版
    public static final String COPYPROGRAMMEUS = IP + "copyProgrammeUS";
    public static final String GETDEVICEBYDID = IP + "getDeviceByDid";
    public static final String SETPROGRAMMEBYDAY = IP + "setProgrammeByDay";
    //Us
    public static final String getUSSchudelTcp = IP + "getUSSchudelTcp";
    public static final int US_HEAT_COOL_INTERVAL = 30;

    //**************************************** tcp start
    public static final String PROJECT_TYPE = "91";

    /**
     * TCP message codes: C000 and C001 are four-character strings, while the TCP_MSG_TYPE codes
     * below are single characters.
     */
    public static final String TCP_MSG_C000 = "c000";

    /**
     * {"h":"0","t":"0","g":"0","l":"0","a":"0","s":"0","o":"0","p":"1","v":"6"}
     */
    public static final String TCP_MSG_C001 = "c001";

    /**
     * Single-character TCP message type codes compared as strings, so case matters: lowercase "j"
     * for TCP_MSG_TYPE_HOLIDAYS_HOT is distinct from any uppercase letter.
     */
    public static final String TCP_MSG_TYPE_GATEWAY = "1";

    public static final String TCP_MSG_TYPE_GATEWAY_07 = "M";

    public static final String TCP_MSG_TYPE_GATEWAY_HOT_WATER = "H";

    public static final String TCP_MSG_TYPE_WORK_MODE = "2";

    /**
     * 程序的模式 7天 / 5+2 / 24小时
     */
    public static final String TCP_MSG_TYPE_PROGRAM_MODE = "3";

    public static final String TCP_MSG_TYPE_SHEDULE_DAY = "4";

    public static final String TCP_MSG_TYPE_SHEDULE_DOUBLE_DAY = "P";

    /**
     * 请求 一天的内容
     */
    public static final String TCP_MSG_TYPE_SHEDULE_DAY_REQUEST = "9";

    public static final String TCP_MSG_TYPE_HOLIDAYS = "5";

    public static final String TCP_MSG_TYPE_WORK_MODE_HOT = "K";
    public static final String TCP_MSG_TYPE_HOLIDAYS_HOT = "j";

    /**
     * Keys rather than message codes: names under which a schedule day bean, a gateway id and a
     * device update notice are passed.
     */
    public static final String TCP_SCHEDULEDAYBEAN = "ScheduleDayBean";
    public static final String TCP_GATEWAYID = "gatewayId";
    public static final String TCP_UPDATA_DEVICE_MESSAGE = "cn.com.ocstat.home.tcp.updata";

    public static final String TCP_MSG_DEVICE_BASE = "L";
    /**
     * 绑定成功
     */
    public static final String TCP_MSG_TYPE_GATEWAY_BIND_SUCCESS = "E";
    public static final String TCP_MSG_DEVICE_BINDINGING = "F";
    public static final String TCP_MSG_TYPE_GATEWAY_UNDING = "7";

    /**
     * 模块状态
     */
    public static final String TCP_MSG_TYPE_STATUS = "6";
    //**************************************** tcp end


    /*
     * errorcode 错误编码
     */
    public static class ErrorCode {

        /**
         * Integer error codes; every name in this class has a distinct value, so a code maps back
         * to exactly one name.
         */
        public static final int LOGIN_USERNAME_PWD_ERROR = 2;
        public static final int REGIST_ACCOUNT_EXIST = 1;
        public static final int VERIFICATION_CODE_ERROR = 130;
        public static final int VERIFICATION_CODE_EXPIRED = 30;// 验证码过期

        public static final int binding_time_expired = 21; // 绑定过期
        public static final int BINDING_NOT_ALLOWED = 22;// 不允许绑定
        public static final int BINDING_OTHER_HAVE = 23;// 被别人绑定过
        public static final int BINDING_CURRENT_BINDING = 24;// 已经此此账号绑定过

        public static final int FORGIETPAASWORD_EMAIL_NOT_EXIST = 27;   //此邮箱尚未注册，请注册后再使用。
    }

    /**
     * programMode bean --key
     */
    public static final String KEY_SCHEDULEBEAN_LIST = "ScheduleBean";
    /**
     * Keys for a schedule list, its count and the list to display; they are key strings, not data.
     */
    public static final String KEY_SCHEDULEBEAN_COUNT = "count";
    public static final String KEY_SCHEDULEBEAN_SHOW_LIST = "show_ScheduleBean";

    /*
     * COPY_PROGRMME 复制程序到其他模块
     *
     * COPY_PROGRMME_NEW
     */
    public final static String COPY_PROGRMME = IP + "copyProgramme";

    /**
     * Each New endpoint sits beside an older one (copyProgramme, setProgrammeItemCountMode,
     * setProgrammeMode), and the two point at different paths, so picking the constant decides
     * which URL is called.
     */
    public final static String COPY_PROGRMME_NEW = IP + "copyProgrammeNew";
    /*
     * 编辑时 设置程序数量
     */
    public final static String SETPROGRAMMEITEMCOUNT = IP
            + "setProgrammeItemCountMode";
    public final static String SETPROGRAMMEITEMCOUNT_NEW = IP
            + "setProgrammeItemCount";

    /*
     * 设置程序的模式
     */
    public final static String SETPROGRAMMMODE_NEW = IP
            + "setProgrammeModeNew";
    /*
     * 设置程序的模式
     */
    public final static String SETPROGRAMMMODE = IP + "setProgrammeMode";

    public final static String GETDEVICESLISTDATA = IP
            + "getDevicesListData";
    public final static String GETALLDEVICESDATA = IP
            + "getAllDevicesData";
    public final static String GETALLDEVICESDATAONLINE = IP
            + "getAllDevicesDataOnline";

    public final static String getSchedule = IP + "getSchedule";
    public final static String getScheduleTcp = IP + "getScheduleTcp";

    public final static String LOGIN = IP + "login";
    /**
     * Key names for Wi-Fi and login settings such as SSID, AP SSID, password, AP config flag,
     * security type, login type and QR code; they hold keys, not the settings themselves.
     */
    public final static String SSID = "SSId";
    public final static String AP_SSID = "AP_SSID";
    public final static String WIFI_PWD = "wifi_pwd";
    public static final String IS_AP_CONFIG = "ap_config";
    public static final String SECURITY = "security";
    public static final String LOGIN_TYPE = "login_type";
    public static final String QR_CODE = "QR_Code";
    /**
     * Integer schedule layouts 0, 1 and 2. The same numbering appears as strings in ProgramMode
     * and as ints in RequestCode's SET_PROGRAMME constants.
     */
    public static final int SINGLE_DAY_MODE = 0;
    public static final int FIVE_ADD_TWO_DAYS_MODE = 1;
    public static final int ALL_DAYS_MODE = 2;
    /**
     * Heartbeat settings, in seconds per their comments: a heartbeat every 30 seconds, with 8
     * seconds allowed for a response, well inside the interval.
     */
    public static final String PING_MESSAGE = "5501";   // 后台发送的pingtcp
    public static final String PONG_MESSAGE = "5502";   // App发送的ponmessage
    public static final int KEEP_ALIVE_TIME_INTERVAL = 30;  //发送心跳的间隔（秒）
    public static final int KEEP_ALIVE_RESPONSE_TIMEOUT = 8;    //心跳响应超时
    public final static String SETPROGRAMMEBYMODE = IP + "setProgrammeByMode";

    /**
     * String forms of the schedule layouts: "0" seven-day, "1" five-plus-two, "2" 24-hour, in the
     * same numeric order as SINGLE_DAY_MODE, FIVE_ADD_TWO_DAYS_MODE and ALL_DAYS_MODE.
     */
    public static class ProgramMode {
        public static final String DAY_7 = "0";
        public static final String DAY_5_2 = "1";
        public static final String DAY_24HR = "2";
    }

    /**
     * Repeats the TH_ work-mode codes (SCHEDUL "0", TEMP_MANUAL "1", BOOST "3", OFF "4", MANUAL
     * "5", HOLIDAY "6") and adds ALL_DAY "2". Where both sets are used on the same data, their
     * values must stay equal.
     */
    public static class Thermostat {
        // 模块工作方式
        public static final String SCHEDUL = "0";
        public static final String TEMP_MANUAL = "1";
        public static final String BOOST = "3";
        public static final String OFF = "4";
        public static final String HOLIDAY = "6";
        public static final String ALL_DAY = "2";
        public static final String MANUAL = "5";

    }

    /**
     * Integer device categories 1 to 3, kept separate from the two-character DEVICE_TYPE_ string
     * codes.
     */
    public static class DEVICE_TYPES {
        public static final int ESERTR = 1;// 逆变模块
        public static final int PLUG = 2; // 插座
        public static final int SENSON = 3; // 电池类
    }

    /**
     * Integer request codes grouped by feature: 5xx binding, 6xx holiday, 7xx user name, 8xx and
     * 9xx password, and the 10xx to 16xx range for device settings, online status, preset
     * temperatures and schedules.
     */
    public static class RequestCode {

        public static final int MODIFYUSERNAME = 701;

        public static final int MODIFYPASSWORD = 901;
        public static final int RESETPWD = 801;

        public static final int GETDEVICESETTINGINFO = 1102;
        public static final int MODIFYDEVICENAME = 1101;

        public static final int BINDINGDEVICE = 501;
        public static final int UNBINDINGDEVICE = 502;
        public static final int RESETPWDGETIDENTIFYINGCODE = 1001;
        // 获取列表
        public static final int GET_DEVICESDATA_DEVICESID = 100;
        public static final int GET_ALL_DEVICES_DATA_ONLOADMORE = 301;
        public static final int GET_ALL_DEVICES_DATA_ONREFRESH = 302;
        public static final int GET_ALL_DEVICES_DATA_RECYCLER = 303;
        public static final int GET_ALL_DEVICES_DATA_THIS = 304;
        public static final int GET_ALL_DEVICES_DATA_SPECIFY = 305;


        public static final int PROGRAMME_SINGLE_ALL = 8;
        public static final int PROGRAMME_FIVE_AND_TWO = 11;
        public static final int PROGRAMME_ALL_DAY = 12;

        /**
         * These values equal what they name: item counts 4 and 6, and layouts 0, 1 and 2 in the
         * same order as SINGLE_DAY_MODE and its siblings.
         */
        public static final int SET_PROGRAMME_ITEM_COUNT_4 = 4;
        public static final int SET_PROGRAMME_ITEM_COUNT_6 = 6;
        public static final int SET_PROGRAMME_FIVE_AND_TWO = 1;
        public static final int SET_PROGRAMME_ALL_DAY = 2;
        public static final int SET_PROGRAMME_SINGLE_DAY = 0;


        public static final int WORK_MODE_SCHEDULE = 200;
        public static final int WORK_MODE_MANUAL = 202;
        public static final int WORK_MODE_OFF_CANCEL_BOOST = 205;
        public static final int WORK_MODE_OFF = 204;

        /**
         * Holiday requests: 601 and the 61x codes fetch, 602 to 604 set. The last digits pair up
         * by action: 611 with 602 for cancel, 612 with 603 for save, 613 with 604 for action.
         */
        public static final int GETHOLIDAY = 601;
        public static final int GETHOLIDAY_BY_CANCEL = 611;
        public static final int GETHOLIDAY_BY_SAVE = 612;
        public static final int GETHOLIDAY_BY_ACTION = 613;
        public static final int SET_HOLIDAY_MODE_CANCEL = 602;
        public static final int SET_HOLIDAY_MODE_SAVE = 603;
        public static final int SET_HOLIDAY_MODE_ACTION = 604;

        //直接设置
        public static final int MODIFY_SCHEDULE_TEMP = 401;
        public static final int MODIFY_MALUAL_TEMP = 402;
        //BOOST
        public static final int MODIFY_SCHEDULE_BOOST_ENABLE = 406;
        public static final int MODIFY_SCHEDULE_BOOST_UNENABLE = 407;
        public static final int SWICTH_WORK_MODE = 1501;
        public static final int COPY_SCHEDULE = 1601;

        public static final int QUERYCLIENTTCPONLINE = 1202;//查询绑定状态

        public static final int MODIFY_PRE_TEMP = 1301;// 修改加热设备 预设温度

        public static final int MODIFY_DEVICE_PRE_TEMP = 1401;// 直接修改加热设备 预设温度

        public static final int SETPROGRAMMEBYMODE = 1601;
    }

    // =====加热台相关===========
    public static String HOT_OFF_HOLIDAY = "9"; // 关闭状态下假期
    /**
     * These holiday codes, like HOT_OFF_HOLIDAY above, are not final, unlike the boost codes that
     * follow, so they can be reassigned at run time.
     */
    public static String HOT_AUTO_HOLIDAY = "8"; // 自动状态下假期
    public static String HOT_ON_HOLIDAY = "A"; // 24小时状态下假期
    public static String HOT_ONCE_HOLIDAY = "B"; // 单次 状态下假期
    /**
     * Hot-water boost codes "7", "5" and "4" are also thermostat strings. isBoost works from the
     * TH_ set, so of these three it returns true only for "7".
     */
    public static final String HOT_ONCE_BOOT = "7"; // 单次 状态下Boost
    public static final String HOT_OFF_BOOST = "5"; // 关闭状态下Boost
    public static final String HOT_AUTO_BOOST = "4"; // 自动状态下Boost

    /**
     * Upper limit on holiday length, in days per its comment.
     */
    public static final int HOLIDAY_MAX_DAY = 99;//假期最大天数
    public static final int HOLIDAYEDIT_ACTIVATE_VIEW = 1;
    public static final int HOLIDAYEDIT_CANCEL_SAVE_VIEW = 2;
    // tool
    public static final int ALERT_TEXTSIZE_SP = 18;
    public static final int ALERT_TOP_DIP = 20;

    /**
     * Returns true only for "3", "7", "8" and "9" (boost, off, schedule and manual boost). Each
     * constant is the receiver of equals, so null input just returns false. For example, "5"
     * (TH_MANUAL) gives false.
     */
    public static boolean isBoost(String thermostating_mode) {
        if (TH_BOOST.equals(thermostating_mode) || TH_OFF_BOOST.equals(thermostating_mode) || TH_MANUAL_BOOST.equals(thermostating_mode) || TH_SCHEDULE_BOOST.equals(thermostating_mode)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a short random id. A new Random is made on each call, and nothing checks earlier
     * results, so two calls can return the same id.
     */
    public static String createMessageId() {
        Random rand = new Random();
        // nextInt(28667) gives 0 to 28666. Adding 4100 gives 4100 to 32766, which is 0x1004 to
        // 0x7ffe, so every id is exactly four lowercase hex digits.
        int rand_int1 = rand.nextInt(28667) + 4100;
        return Integer.toHexString(rand_int1).toLowerCase();
    }

    /**
     * True when the bean is non-null and either its device type or its super device type is "08".
     * For example, a bean with type "22" and super type "08" counts as an 08 device.
     */
    public static boolean isDeviceTyep08(ThermostatBean mBean) {
        // A null bean short-circuits to false before any getter runs. The constant is the receiver
        // of equals, so a null type or super type simply does not match.
        return mBean != null
                && (DEVICE_TYPE_08.equals(mBean.getDevice_type())
                || DEVICE_TYPE_08.equals(mBean.getSuperDeviceType())
        );

    }

    /**
     * Same test as isDeviceTyep08 with the "07" code; a null bean gives false.
     */
    public static boolean isDeviceTyep07(ThermostatBean mBean) {
        return mBean != null
                && (DEVICE_TYPE_07.equals(mBean.getDevice_type())
                || DEVICE_TYPE_07.equals(mBean.getSuperDeviceType())
        );
    }

    /**
     * Same test with the "22" code, checking the bean's type and then its super type.
     */
    public static boolean isDeviceTyep22(ThermostatBean mBean) {
        return mBean != null
                && (DEVICE_TYPE_22.equals(mBean.getDevice_type())
                || DEVICE_TYPE_22.equals(mBean.getSuperDeviceType())
        );
    }

    /**
     * Same test with the "39" code; either field matching is enough.
     */
    public static boolean isDeviceTyep39(ThermostatBean mBean) {
        return mBean != null
                && (DEVICE_TYPE_39.equals(mBean.getDevice_type())
                || DEVICE_TYPE_39.equals(mBean.getSuperDeviceType())
        );
    }

}
