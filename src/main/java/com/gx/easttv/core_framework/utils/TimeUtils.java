/*
 * Converts time text to epoch milliseconds and back to display text. toMillis accepts plain digits
 * or one of the three text patterns, and format then renders the result with the caller's pattern.
 * formatDisplayTime turns a timestamp into a relative label.
 */
package com.gx.easttv.core_framework.utils;

import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间字符串的解析与格式化。时间可以是毫秒数（10 位时按秒），
 * 也可以是 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd 形式的文本
 */
public class TimeUtils {

    /**
     * Tried longest first, because SimpleDateFormat.parse ignores trailing text: trying yyyy-MM-dd
     * first would drop the time part of a full timestamp.
     */
    private static final String[] TEXT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按 pattern 格式化；无法解析时原样返回
     */
    public static String format(String time, String pattern) {
        long millis = toMillis(time);
        // A failed parse gives 0, so the input is returned unchanged, with null returned as an
        // empty string.
        return millis <= 0 ? StringUtils.nullToEmpty(time) : DateFormatter.formatDate(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return format(time, pattern);
    }

    /**
     * 按 pattern 解析为毫秒数，失败时为 0
     */
    public static long parseTime(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 一分钟内为“刚刚”，一小时内为“N分钟前”，一天内为“N小时前”，更早为日期；0 为空串
     */
    public static String formatDisplayTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        // Example: a time 90 minutes ago gives a distance of 5,400,000 ms, which is under DAY, so
        // 5,400,000 / HOUR = 1 and the text is 1小时前. A future time gives a negative distance and
        // shows as 刚刚.
        long distance = System.currentTimeMillis() - millis;
        if (distance < MINUTE) {
            return "刚刚";
        } else if (distance < HOUR) {
            return distance / MINUTE + "分钟前";
        } else if (distance < DAY) {
            return distance / HOUR + "小时前";
        }
        return DateFormatter.formatDate(millis, "yyyy-MM-dd");
    }

    private static long toMillis(String time) {
        if (StringUtils.isEmpty(StringUtils.trim(time))) {
            return 0;
        }
        String value = time.trim();
        // At most 18 digits always fit in a long, so parseLong cannot overflow. Exactly 10 digits
        // are read as seconds, e.g. 1500000000 becomes 1500000000000 ms; other lengths are taken
        // as milliseconds.
        if (value.matches("\\d{1,18}")) {
            long number = Long.parseLong(value);
            return value.length() == 10 ? number * 1000L : number;
        }
        for (String pattern : TEXT_PATTERNS) {
            long millis = parseTime(value, pattern);
            // Only a positive result is accepted, so text that parses to the epoch or earlier
            // counts as unparsed.
            if (millis > 0) {
                return millis;
            }
        }
        return 0;
    }
}
