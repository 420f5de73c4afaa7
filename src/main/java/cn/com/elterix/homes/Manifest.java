/*
 * Declares the FLASHLIGHT permission name as a string constant for code lookups.
 */
package cn.com.elterix.homes;

public final class Manifest {
    public static final class permission {
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
