/*
 * Null-tolerant string helpers: most return null for null input or fall back to a given value.
 * Comparison, search and split work on each CharSequence's toString(). Several methods are aliases
 * that delegate to equals, trimToEmpty or the three-argument substring.
 */
package com.gx.easttv.core_framework.utils.text;

/**
 * 字符串工具，所有方法都可接受 null
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * null 返回 null
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 去掉首尾空白，null 变为空串
     */
    public static String normalize(String str) {
        return trimToEmpty(str);
    }

    /**
     * 两者都为 null 时相等
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        // Different lengths cannot be equal, so this skips the toString copies; one null and one
        // non-null gives false.
        if (cs1 == null || cs2 == null || cs1.length() != cs2.length()) {
            return false;
        }
        return cs1.toString().equals(cs2.toString());
    }

    public static boolean isEqual(CharSequence cs1, CharSequence cs2) {
        return equals(cs1, cs2);
    }

    public static boolean isEquals(CharSequence cs1, CharSequence cs2) {
        return equals(cs1, cs2);
    }

    public static boolean equalsText(CharSequence cs1, CharSequence cs2) {
        return equals(cs1, cs2);
    }

    public static boolean contains(CharSequence seq, CharSequence searchSeq) {
        if (seq == null || searchSeq == null) {
            return false;
        }
        return seq.toString().contains(searchSeq);
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        if (str == null || prefix == null) {
            // With a null on either side, the result is true only when both are null.
            return str == prefix;
        }
        return str.toString().startsWith(prefix.toString());
    }

    public static boolean endsWith(CharSequence str, CharSequence suffix) {
        if (str == null || suffix == null) {
            return str == suffix;
        }
        return str.toString().endsWith(suffix.toString());
    }

    public static String lowerCase(String str) {
        return str == null ? null : str.toLowerCase();
    }

    /**
     * 负数下标从末尾算起，越界时截到边界
     */
    public static String substring(String str, int start) {
        if (str == null) {
            return null;
        }
        return substring(str, start, str.length());
    }

    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        // Negative indexes count from the end: substring("hello", -3) gives start 2 and end 5, so
        // "llo"; ("hello", 1, -1) gives "ell".
        if (start < 0) {
            start += length;
        }
        if (end < 0) {
            end += length;
        }
        start = Math.max(0, start);
        end = Math.min(length, end);
        // Empty or reversed ranges, including a start past the end, give an empty string instead
        // of throwing.
        if (start >= end) {
            return "";
        }
        return str.substring(start, end);
    }

    /**
     * 按正则替换全部匹配
     */
    public static String replace(String text, String regex, String replacement) {
        if (isEmpty(text) || regex == null || replacement == null) {
            return text;
        }
        // String.replaceAll treats $ and backslash in replacement as group references and escapes.
        return text.replaceAll(regex, replacement);
    }

    /**
     * 依次把 searchList[i] 全部替换为 replacementList[i]
     */
    public static String replaceEach(String text, String[] searchList, String[] replacementList) {
        if (isEmpty(text) || searchList == null || replacementList == null) {
            return text;
        }
        String result = text;
        int count = Math.min(searchList.length, replacementList.length);
        // Pairs beyond the shorter array are ignored. Each replacement works on the previous
        // result, so with a→b then b→c the text "ab" becomes "cc".
        for (int i = 0; i < count; i++) {
            if (isEmpty(searchList[i]) || replacementList[i] == null) {
                continue;
            }
            result = result.replace(searchList[i], replacementList[i]);
        }
        return result;
    }

    /**
     * 以 suffix 结尾时去掉它
     */
    public static String removeTrailing(String str, String suffix) {
        if (isEmpty(str) || isEmpty(suffix) || !str.endsWith(suffix)) {
            return str;
        }
        return str.substring(0, str.length() - suffix.length());
    }

    /**
     * 按分隔串拆分（非正则），去掉空段；null 返回 null
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return null;
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        // An empty or null separator returns the whole string as one piece.
        if (isEmpty(separator)) {
            return new String[]{str};
        }
        int start = 0;
        int index;
        // Each separator match closes a piece and empty pieces are dropped, so "a,,b," with ","
        // yields ["a", "b"] and "" yields an empty array.
        while ((index = str.indexOf(separator, start)) >= 0) {
            if (index > start) {
                parts.add(str.substring(start, index));
            }
            // The search continues after the whole separator, so matches of a multi-character
            // separator never overlap.
            start = index + separator.length();
        }
        if (start < str.length()) {
            parts.add(str.substring(start));
        }
        return parts.toArray(new String[0]);
    }

    /**
     * 用 values 依次填充模板中的 %s 占位符，空值以 defValue 代替
     */
    public static String fillPlaceholders(String template, String defValue, String[] values) {
        if (template == null) {
            return null;
        }
        if (values == null) {
            return template;
        }
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            // A null defValue is printed as "null" by %s.
            args[i] = isEmpty(values[i]) ? defValue : values[i];
        }
        // Standard String.format rules apply: a literal percent must be written %%, and fewer
        // values than placeholders throw MissingFormatArgumentException.
        return String.format(template, args);
    }
}
