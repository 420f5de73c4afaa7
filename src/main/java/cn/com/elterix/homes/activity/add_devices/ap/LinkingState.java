package cn.com.elterix.homes.activity.add_devices.ap;

/**
 * Paired states of the device hotspot setup flow; each stage has a "not yet" and a "done" value.
 */
public enum LinkingState {
    AP_NOT_FOUND,  //未发现热点
    AP_FOUND,      //发现热点
    AP_NOT_CONNECT,//未连接
    AP_CONNECTED,  //已连接
    AP_NOT_SEND_WIFI_DEVICE,  //未发送Wi-Fi和设备信息
    AP_SEND_WIFI_DEVICE, //已发送Wi-Fi和设备信息
    AP_NOT_USER_BIND,          //用户未绑定
    AP_USER_BIND             //用户已绑定
}
