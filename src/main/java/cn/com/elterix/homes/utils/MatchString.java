package cn.com.elterix.homes.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user types.
 */
public class MatchString {

    /**
     * Needs word characters, dots, plus or minus before the @, then at least one dot-separated
     * domain part.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Null gives false instead of throwing.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
