/*
 * Stores every value as a string in the private "homes" preferences file, so callers cast reads
 * back and convert from text themselves.
 */
package cn.com.elterix.homes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept as text in one preferences file.
 */
public class PreferencesUtil {

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("homes", Context.MODE_PRIVATE);
    }

    public static Object getPreferences(Context context, String key, Object defValue) {
        // The default is turned into text too, so a null default comes back as "null".
        return getSharedPreferences(context).getString(key, String.valueOf(defValue));
    }

    public static void setPreferences(Context context, String key, Object value) {
        // A null value stores null, which SharedPreferences treats the same as removing the key.
        getSharedPreferences(context).edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    public static void removeParam(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
