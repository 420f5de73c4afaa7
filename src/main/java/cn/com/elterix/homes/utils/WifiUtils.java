package cn.com.elterix.homes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The phone's own Wi-Fi hotspot, through WifiManager's hidden hotspot calls (phones before
 * Android 8 let an app switch it), and whether the phone has mobile data to share through it.
 */
public class WifiUtils {

    private WifiManager mWifiManager;

    public WifiUtils(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiApEnabled() {
        try {
            Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(mWifiManager);
        } catch (Exception e) {
            LogUtil.e("WifiUtils", "isWifiApEnabled", e);
            return false;
        }
    }

    public void openWifiHotspot() {
        setWifiApEnabled(true);
    }

    public void closeWifiHotspot() {
        setWifiApEnabled(false);
    }

    /** Switches the hotspot with the phone's saved hotspot settings. */
    private void setWifiApEnabled(boolean enabled) {
        try {
            Method method = mWifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method.invoke(mWifiManager, null, enabled);
        } catch (Exception e) {
            LogUtil.e("WifiUtils", "setWifiApEnabled", e);
        }
    }

    /** Whether the phone is connected through mobile data (2G/3G/4G). */
    public static boolean is2G3G4G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return networkInfo != null && networkInfo.isConnected();
    }
}
