/*
 * Null-tolerant string helpers. nullToEmpty turns null into "", trim keeps null as null, and
 * startsWith gives false when either side is null. equals treats two nulls as equal, and isEqual
 * runs the same test.
 */
package net.jalvavan.easttv.thirdplatform.util;

/**
 * 【第三方平台】字符串工具 <br/>
 */
public class StringUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean equals(String a, String b) {
        // A null a equals only a null b; otherwise String.equals decides.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }
}
