package cn.com.elterix.homes.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day's schedule of a US device (type 39), as the device reports it in a "c000" message
 * (Bundle key "ScheduleDayBean"): the day code in two hex digits (day 1-7 plus 0 heat, 10 cool,
 * 20 auto) and its periods.
 */
public class ScheduleUSA implements Serializable {

    private static final long serialVersionUID = 1L;

    private String device_id;
    private String week;
    private ArrayList<ScheduleUSABean> schedules;

    public String getDevice_id() {
        return device_id;
    }

    public String getWeek() {
        return week;
    }

    public ArrayList<ScheduleUSABean> getSchedules() {
        return schedules;
    }
}
