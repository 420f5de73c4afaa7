package cn.com.elterix.homes.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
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
    /** The form of ThermostatBean.device_Time. */
    private static final String DEVICE_TIME = "yyyy-MM-dd HH:mm:ss";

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

    /** The device's reported time, or now when it reports none. */
    public static Date getDeviceTime(String deviceTime) {
        try {
            return new SimpleDateFormat(DEVICE_TIME, Locale.ENGLISH).parse(deviceTime);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Whole days from one time to the other. */
    public static long getBetweenDays(Date from, Date to) {
        return (to.getTime() - from.getTime()) / (24 * 60 * 60 * 1000);
    }

    /** Calendar.DAY_OF_WEEK: 1 = Sunday ... 7 = Saturday. */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    private static String[] weekdays(Context context) {
        return new DateFormatSymbols(context.getResources().getConfiguration().locale).getShortWeekdays();
    }

    /** The day's short name, 0 = Monday ... 6 = Sunday. */
    public static String getNextWeekStr(int index, Context context) {
        return weekdays(context)[(index + 1) % 7 + 1];
    }

    /** The day group's short name: 0 = Monday to Friday, 1 = Saturday, 2 = Sunday. */
    public static String getNextWeekStr_07(int index, Context context) {
        String[] days = weekdays(context);
        if (index == 0) {
            return days[Calendar.MONDAY] + "-" + days[Calendar.FRIDAY];
        }
        return index == 1 ? days[Calendar.SATURDAY] : days[Calendar.SUNDAY];
    }

    /** Minutes of the day as "HH:mm", e.g. 450 is "07:30". */
    public static String intToTime(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
