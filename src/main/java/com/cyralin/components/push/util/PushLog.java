/*
 * Wraps android.util.Log behind one static on/off switch and a shared default tag. Each level has
 * a one-argument form that uses TAG and a two-argument form that takes its own tag. Logging stays
 * on until setEnabled or configure turns it off, and PushController.init sets it from its
 * enableLog flag.
 */
package com.cyralin.components.push.util;

import android.util.Log;

/**
 * 推送组件的日志工具, 可统一开关并设置 TAG
 */
public class PushLog {
    private static boolean ENABLED = true;
    public static String TAG = "PushLogger";

    /** 打开或关闭日志. */
    public static void setEnabled(boolean enabled) {
        // Passes the current TAG back in, so only the switch changes.
        configure(TAG, enabled);
    }

    /** 使用指定的 TAG 配置日志. */
    public static void configure(String tag, boolean enabled) {
        TAG = tag;
        ENABLED = enabled;
    }

    /** @return 是否启用调试日志 */
    public static boolean getEnabled() {
        return ENABLED;
    }

    public static void verbose(String message) {
        verbose(TAG, message);
    }

    public static void verbose(String tag, String message) {
        if (ENABLED) {
            Log.v(tag, message);
        }
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (ENABLED) {
            Log.i(tag, message);
        }
    }

    public static void warn(String message) {
        warn(TAG, message);
    }

    public static void warn(String tag, String message) {
        if (ENABLED) {
            Log.w(tag, message);
        }
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        if (ENABLED) {
            Log.e(tag, message);
        }
    }

    /**
     * 日志启用时打印异常堆栈
     */
    public static void logThrowable(Throwable thr) {
        if (ENABLED && thr != null) {
            // Prints to standard error rather than through Log, so neither TAG nor the log levels
            // apply to it.
            thr.printStackTrace();
        }
    }
}
