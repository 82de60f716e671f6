package com.gx.dfttsdk.components.util;

public class StringUtils {

    /**
     * Returns true if the string is null or 0-length.
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only strings count as non-empty.
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns null for null. Uses the default locale.
     */
    public static String toLowerCase(String s) {
        return s == null ? null : s.toLowerCase();
    }
}
