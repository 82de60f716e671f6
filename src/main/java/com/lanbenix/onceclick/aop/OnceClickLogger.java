/*
 * Wraps android.util.Log behind one static on/off switch and a static default tag that every
 * overload shares. Each one-argument level method forwards to its two-argument form with the
 * current default tag, and those write only while logging is enabled.
 */
package com.lanbenix.onceclick.aop;

import android.util.Log;

/**
 * <pre>desc  日志管理
 * </pre>
 */
public class OnceClickLogger {
    private static boolean isLogEnable = true;// if open showLog
    public static String tag = "PushLogger";

    /**
     * if open showLog
     *
     * @param isDebug
     */
    public static void debug(boolean isDebug) {
        // Passes the current default tag back in, so only the switch changes.
        debug(tag,isDebug);
    }

    /**
     * 打开日志和开放tag标签
     *
     * @param tag 标签
     * @param isLogEnable 是否输出日志
     */
    public static void debug(String tag, boolean isLogEnable) {
        // Both values are static, so this resets the tag and the switch for every caller in the
        // process.
        OnceClickLogger.tag = tag;
        OnceClickLogger.isLogEnable = isLogEnable;
    }

    public static boolean isLogEnable() {
        return isLogEnable;
    }

    public static void v(String message) {
        v(tag,message);
    }
    public static void v(String tag,String message) {
        if (isLogEnable) {
            Log.v(tag, message);
        }
    }
    public static void d(String message) {
        d(tag,message);
    }
    public static void d(String tag,String message) {
        if (isLogEnable) {
            Log.d(tag, message);
        }
    }
    public static void i(String message) {
        i(tag,message);
    }
    public static void i(String tag,String message) {
        if (isLogEnable) {
            Log.i(tag, message);
        }
    }
    public static void w(String message) {
        w(tag,message);
    }
    public static void w(String tag,String message) {
        if (isLogEnable) {
            Log.w(tag, message);
        }
    }
    public static void e(String message) {
        e(tag,message);
    }
    public static void e(String tag,String message) {
        if (isLogEnable) {
            Log.e(tag, message);
        }
    }
    /**
     * 输出异常堆栈信息
     *
     * @param e
     */
    public static void printStackTrace(Throwable e) {
        // Prints only when the switch is on and the throwable is not null; otherwise nothing
        // happens.
        if (isLogEnable && e != null) {
            e.printStackTrace();
        }
    }

}
