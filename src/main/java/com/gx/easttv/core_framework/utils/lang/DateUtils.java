/*
 * Named entry points for parsing stored and server values. Every one delegates to the inherited
 * NumberUtils parsers, so all share their trimming, decimal truncation and default-on-failure
 * rules.
 */
package com.gx.easttv.core_framework.utils.lang;

import com.gx.easttv.core_framework.utils.common.NumberUtils;

/**
 * 把服务端和本地存储的数字字符串（时间戳、间隔秒数、金额、类型）转为数值，
 * 空串或无法解析时返回默认值（未给出时为 0）
 */
public class DateUtils extends NumberUtils {

    public static int parseInt(String str) {
        return toInt(str, 0);
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        return toInt(str, defaultValue);
    }

    /**
     * 类型编号
     */
    public static int toType(String str) {
        return toInt(str, 0);
    }

    public static long parseLong(String str) {
        return toLong(str, 0L);
    }

    /**
     * 毫秒时间戳
     */
    public static long parseMillis(String str) {
        return toLong(str, 0L);
    }

    /**
     * 服务端时间戳
     */
    public static long parseTime(String str) {
        return toLong(str, 0L);
    }

    public static float toFloat(String str) {
        return parseFloat(str);
    }

    /**
     * 金额
     */
    public static double parseAmount(String str) {
        // Keeps the fraction: "12.50" gives 12.5, where the integer parsers would give 12.
        return toDouble(str, 0d);
    }
}
