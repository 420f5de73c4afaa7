package cn.com.elterix.homes.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day's schedule of one device, as pushed by the device (Bundle key "ScheduleDayBean").
 */
public class ScheduleDayBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String device_id;
    /** An ArrayList, because the schedule screens cast the list to ArrayList to put it in a Bundle. */
    private ArrayList<ScheduleBean> scheduleBeens;

    public String getDevice_id() {
        return device_id;
    }

    public ArrayList<ScheduleBean> getScheduleBeens() {
        return scheduleBeens;
    }

    /** Which of the device's ten day lists this is: 0-6 Monday..Sunday, 7 Monday-Friday, 8 Saturday-Sunday, 9 every day (S725: 0-4 heating, 5-9 cooling). */
    private int week;

    public int getWeek() {
        return week;
    }
}
