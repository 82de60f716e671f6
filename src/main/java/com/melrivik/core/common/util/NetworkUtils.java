/*
 * Turns the string from DeviceUtils.getNetType into one of the labels wifi, 4g, 3g or 2g, or a
 * caller-given default, and derives the mobile, wifi and connected checks from the same string.
 * Each method returns its default or false when ObjectUtils.isEmpty rejects the context.
 */
package com.melrivik.core.common.util;

import android.content.Context;

import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

public class NetworkUtils {

    /**
     * 获取当前网络环境
     */
    public static String getNetworkType(Context context) {
        // The default text reads "unknown network" in Chinese.
        return getNetworkType(context, "未知网络");
    }

    public static String getNetworkType(Context context, String defText) {
        if (ObjectUtils.isEmpty(context)) {
            return defText;
        }

        String netType = DeviceUtils.getNetType(context);
        // An empty string or "0" is treated as no known type and yields defText.
        if (StringUtils.isEmpty(netType) || StringUtils.equals(netType, "0")) {
            return defText;
        }

        // Checked in the order wifi, 4g, 3g, 2g, so the first label that matches wins.
        if (matchesNetType("wifi", netType)) {
            return "wifi";
        } else if (matchesNetType("4g", netType)) {
            return "4g";
        } else if (matchesNetType("3g", netType)) {
            return "3g";
        } else if (matchesNetType("2g", netType)) {
            return "2g";
        }else {
            return defText;
        }
    }

    private static boolean matchesNetType(String type, String netType) {
        // Both strings are lower-cased first, so "WIFI" and "wifi" compare alike. getNetworkType
        // passes the label as the first argument, while the other callers pass it as the second.
        return StringUtils.contains(StringUtils.lowerCase(type), StringUtils.lowerCase(netType));
    }

    /**
     * 移动网络
     */
    public static boolean isMobileNetwork(Context context) {
        if (ObjectUtils.isEmpty(context)) {
            return false;
        }

        String netType = DeviceUtils.getNetType(context);
        return matchesNetType(netType, "4g") || matchesNetType(netType, "3g") || matchesNetType(netType, "2g");
    }

    /**
     * wifi网络
     */
    public static boolean isWifiNetwork(Context context) {
        if (ObjectUtils.isEmpty(context)) {
            return false;
        }

        return matchesNetType(DeviceUtils.getNetType(context), "wifi");
    }

    /**
     * 网络是否已经连接
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (ObjectUtils.isEmpty(context)) {
            return isConnected;
        }

        String netType = DeviceUtils.getNetType(context);

        // Connected means a mobile or wifi match; any other type string counts as not connected.
        isConnected = isMobileNetwork(context) || matchesNetType(netType, "wifi");

        return isConnected;
    }

}
