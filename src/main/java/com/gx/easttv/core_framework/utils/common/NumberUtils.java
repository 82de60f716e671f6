package com.gx.easttv.core_framework.utils.common;

/**
 * 数字字符串转换，null、空串或无法解析时返回默认值（未给出时为 0）；
 * 前后空白忽略，带小数的串转整数时舍去小数部分
 */
public class NumberUtils {

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int defaultValue) {
        long value = toLong(str, defaultValue);
        // A long outside the int range gives the default rather than wrapping: "3000000000" parses
        // to 3000000000, which is above Integer.MAX_VALUE, so defaultValue comes back.
        return value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? defaultValue : (int) value;
    }

    public static long toLong(String str) {
        return toLong(str, 0L);
    }

    public static long toLong(String str, long defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        String value = str.trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Decimal and exponent forms land here: " -3.9 " becomes -3 because the cast truncates
            // toward zero, and "1e3" becomes 1000. "NaN" and "Infinity" give the default.
            double number = toDouble(value, Double.NaN);
            return Double.isNaN(number) || Double.isInfinite(number) ? defaultValue : (long) number;
        }
    }

    public static float parseFloat(String str) {
        return (float) toDouble(str, 0d);
    }

    public static double toDouble(String str, double defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
