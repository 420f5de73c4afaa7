/*
 * Reads the package's own name and version details, gives the locale's language code, and opens a
 * screen by class.
 */
package cn.com.elterix.homes.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The app's name, version and language, and a plain way to open a screen.
 */
public class Utils {

    public static String getUrlLang(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language part, such as "en", without the country.
        return locale.getLanguage();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be read, an empty PackageInfo is returned, so the
            // version name is null and the version code is 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getAppName(Context context) {
        // Resolves the application's label resource id, so it needs a label set from a string
        // resource.
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
