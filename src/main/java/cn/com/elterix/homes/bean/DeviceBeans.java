package cn.com.elterix.homes.bean;

import java.util.List;

/**
 * The cloud's answer with a page of devices: the devices, how many the user has in all, and the
 * list position the page starts at.
 */
public class DeviceBeans extends BaseMessage {

    private List<ThermostatBean> devices;
    private int devicesCount;
    private int startIndex;

    public List<ThermostatBean> getDevices() {
        return devices;
    }

    public int getDevicesCount() {
        return devicesCount;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
