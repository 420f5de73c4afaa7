package cn.com.elterix.homes.utils;

import android.content.Context;

import cn.com.elterix.homes.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them.
 */
public class DateUtil {

    /** The device's clock as the cloud reports it (the format setDeviceTime sends). */
    public static final String DEVICE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /** 1 = Sunday ... 7 = Saturday. */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The device's time, or now when it has none or it does not parse. */
    public static Date getDeviceTime(String deviceTime) {
        try {
            return new SimpleDateFormat(DEVICE_TIME_FORMAT, Locale.US).parse(deviceTime);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** The day's name, 0 = Monday ... 6 = Sunday. */
    public static String getNextWeekStr(int day, Context context) {
        return context.getResources().getStringArray(R.array.week_days)[day];
    }

    /** Minutes since midnight as "HH:mm". */
    public static String intToTime(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
