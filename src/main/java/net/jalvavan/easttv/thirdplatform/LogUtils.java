/*
 * Writes debug messages under one tag, but only while the installed ShareConfig has debug turned
 * on.
 */
package net.jalvavan.easttv.thirdplatform;

import android.util.Log;

/**
 * 【第三方平台】日志, 只在 {@link ShareConfig#setDebug(boolean)} 打开时输出 <br/>
 */
public class LogUtils {
    private static final String TAG = "ThirdPlatform";

    public static void debug(String message) {
        if (ShareConfig.getInstance().isDebug()) {
            Log.d(TAG, message);
        }
    }
}
