/*
 * Holds a process-wide switch and tag for error logging through android.util.Log; debug sets both,
 * and e prints only while the switch is on.
 */
package com.gx.easttv.core_framework.net.okhttputils.utils;

import android.util.Log;

/**
 * 网络日志，OkHttpUtils.debug 打开后输出
 */
public class NetLogger {
    private static boolean enabled = false;
    private static String tag = "OkHttpUtils";

    public static void debug(boolean isEnabled, String logTag) {
        enabled = isEnabled;
        // A null or empty tag keeps the previous one.
        if (logTag != null && logTag.length() > 0) {
            tag = logTag;
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
