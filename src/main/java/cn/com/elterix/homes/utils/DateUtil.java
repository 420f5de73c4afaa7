package cn.com.elterix.homes.utils;

import android.content.Context;

import cn.com.elterix.homes.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and read them: a holiday's date ("05 March 2024") and time ("14:30")
 * as two labels that parse back together, the device's reported time, and the day names of the
 * schedule lists.
 */
public class DateUtil {

    private static final String DATE = "dd MMMM yyyy";
    private static final String TIME = "HH:mm";
    /** The device's clock as the cloud reports it (the format setDeviceTime sends). */
    public static final String DEVICE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** A date label and a time label joined by one space, back to milliseconds. */
    public static long getTimeStampByFormatString(String dateAndTime) throws ParseException {
        return new SimpleDateFormat(DATE + " " + TIME, Locale.ENGLISH).parse(dateAndTime).getTime();
    }

    public static String getDateByTimeStamp(String millis) {
        return format(DATE, Long.parseLong(millis));
    }

    public static String getTimeByTimeStamp(String millis) {
        return format(TIME, Long.parseLong(millis));
    }

    public static String getDayByTimeStamp(String millis) {
        return format("dd", Long.parseLong(millis));
    }

    /** Month and year, e.g. "March 2024". */
    public static String getHolidayShowDateByTimeStamp(long millis) {
        return format("MMMM yyyy", millis);
    }

    /** The device's time, or now when it has none or it does not parse. */
    public static Date getDeviceTime(String deviceTime) {
        try {
            return new SimpleDateFormat(DEVICE_TIME_FORMAT, Locale.US).parse(deviceTime);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Whole days from one time to the other. */
    public static long getBetweenDays(Date from, Date to) {
        return (to.getTime() - from.getTime()) / (24 * 60 * 60 * 1000);
    }

    /** 1 = Sunday ... 7 = Saturday. */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The day's name, 0 = Monday ... 6 = Sunday. */
    public static String getNextWeekStr(int day, Context context) {
        return context.getResources().getStringArray(R.array.week_days)[day];
    }

    /** The day group's name: 0 = Monday to Friday, 1 = Saturday, 2 = Sunday. */
    public static String getNextWeekStr_07(int index, Context context) {
        String[] days = context.getResources().getStringArray(R.array.week_days);
        return index == 0 ? days[0] + "-" + days[4] : days[index + 4];
    }

    /** Minutes since midnight as "HH:mm". */
    public static String intToTime(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
