/*
 * Reads the Android release, model and brand straight from Build, each call returning the current
 * fields.
 */
package cn.com.elterix.homes.utils;

import android.os.Build;

/**
 * The phone's system version, model and brand.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
