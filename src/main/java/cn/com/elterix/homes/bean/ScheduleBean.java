package cn.com.elterix.homes.bean;

import java.io.Serializable;

/**
 * One period of a day's heating schedule: start and end in minutes since midnight (-100 = no schedule), target in tenths of a degree.
 */
public class ScheduleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int startTime;
    private int endTime;
    private int targetTemperature;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public void setTargetTemperature(int targetTemperature) {
        this.targetTemperature = targetTemperature;
    }
}
