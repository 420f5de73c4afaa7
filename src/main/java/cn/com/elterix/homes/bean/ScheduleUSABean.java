package cn.com.elterix.homes.bean;

import java.io.Serializable;

/**
 * One period of a US schedule day: start and end in minutes since midnight, and the setpoints in
 * tenths of a degree as the device holds them: temp is the heat setpoint (the cool one in a cool
 * schedule), autoTemp the cool setpoint of an auto schedule.
 */
public class ScheduleUSABean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int startTime;
    private int endTime;
    private int temp;
    private int autoTemp;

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

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getAutoTemp() {
        return autoTemp;
    }

    public void setAutoTemp(int autoTemp) {
        this.autoTemp = autoTemp;
    }
}
