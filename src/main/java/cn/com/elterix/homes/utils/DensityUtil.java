package cn.com.elterix.homes.utils;

import android.content.Context;

/**
 * Turns sizes in dp into pixels for the screen's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
