/*
 * Sends every log call to android.util.Log at the matching priority, under the tag from the
 * LogSettings singleton. Calls that take a message with arguments go through a tolerant formatter.
 * Calls that take an object log String.valueOf, so a null object prints as "null".
 */
package com.gx.easttv.core_framework.log.logutils;

import android.util.Log;

/**
 * 输出到 android.util.Log；带参数的消息按 String.format 格式化
 */
public class DefaultLogPrinter implements LogPrinter {

    private String tag() {
        return LogSettings.getInstance().getTag();
    }

    /**
     * A null message logs "null". With no arguments the message is returned as is, so a plain
     * message containing % is never parsed as a pattern.
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        // A pattern that does not fit its arguments falls back to the raw pattern instead of
        // losing the log line. For example, format("%d", "x") throws
        // IllegalFormatConversionException and logs "%d".
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    @Override
    public void error(String message, Object... args) {
        Log.e(tag(), format(message, args));
    }

    @Override
    public void error(Object object) {
        Log.e(tag(), String.valueOf(object));
    }

    @Override
    public void debug(String message, Object... args) {
        Log.d(tag(), format(message, args));
    }

    @Override
    public void debug(Object object) {
        Log.d(tag(), String.valueOf(object));
    }

    @Override
    public void warn(String message, Object... args) {
        Log.w(tag(), format(message, args));
    }

    @Override
    public void warn(Object object) {
        Log.w(tag(), String.valueOf(object));
    }

    @Override
    public void info(String message, Object... args) {
        Log.i(tag(), format(message, args));
    }

    @Override
    public void info(Object object) {
        Log.i(tag(), String.valueOf(object));
    }

    @Override
    public void verbose(String message, Object... args) {
        Log.v(tag(), format(message, args));
    }

    @Override
    public void verbose(Object object) {
        Log.v(tag(), String.valueOf(object));
    }

    @Override
    public void wtf(String message, Object... args) {
        Log.wtf(tag(), format(message, args));
    }

    @Override
    public void wtf(Object object) {
        Log.wtf(tag(), String.valueOf(object));
    }
}
