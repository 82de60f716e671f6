/*
 * Collects device, app and network details, mostly as strings that are not null. Values come from
 * Build, Settings, the telephony, connectivity and Wi-Fi services and the package manager. Failed
 * lookups and null values become empty strings, and getImei falls back to the Android ID. Several
 * methods only delegate to AppUtils, SystemUtils or each other.
 */
package com.gx.easttv.core_framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

/**
 * 设备、应用与网络信息；取不到的值返回空串
 */
public class DeviceUtils {

    public static String getOsVersion() {
        return StringUtils.nullToEmpty(Build.VERSION.RELEASE);
    }

    public static String getDeviceModel(Context context) {
        return StringUtils.nullToEmpty(Build.MODEL);
    }

    /**
     * 当前网络：wifi、4g、3g、2g，未连接时为空串。
     * 4G 之后的移动网络也记为 4g，非移动网络（如以太网）记为 wifi
     */
    public static String getNetType(Context context) {
        // A null service, or a null result from getActiveNetworkInfo when there is no network,
        // leads to the empty string below.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Only TYPE_MOBILE is split by subtype below.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "wifi";
        }
        // Example: NETWORK_TYPE_LTE matches no case and reaches default, as does
        // NETWORK_TYPE_UNKNOWN, so both give "4g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            default:
                return "4g";
        }
    }

    /**
     * Unlike getNetType, this result comes from SystemUtils.
     */
    public static String getNetworkType(Context context) {
        return SystemUtils.getNetworkType(context);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // An empty string is returned only when loadLabel gives null.
        return label == null ? "" : label.toString();
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * Android ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers never receive null.
        return StringUtils.nullToEmpty(id);
    }

    /**
     * Returns the same value as getDeviceId.
     */
    public static String getUniqueId(Context context) {
        return getDeviceId(context);
    }

    /**
     * 无读取权限时退回 Android ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        // A null service, a null or empty IMEI, or a RuntimeException from the lookup all fall
        // back to the Android ID below, so the result is empty only when that ID is also missing.
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getDeviceId();
            if (!StringUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (RuntimeException e) {
            // 没有 READ_PHONE_STATE 权限
        }
        return getDeviceId(context);
    }

    /**
     * 不带 Context 时无法读取 SIM 信息
     */
    public static String getSubscriberId() {
        return "";
    }

    /**
     * 版本名每段转为两位数字并拼接，如 1.2.10 为 010210
     */
    public static String toSdkVersion(String versionName) {
        String[] parts = StringUtils.split(versionName, ".");
        // When StringUtils.split gives null, the result is an empty string.
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Each part is zero-padded to at least two digits, and 0 is the default passed for a
            // part that does not parse; a part above 99 keeps all its digits, e.g. 1.2.100 gives
            // 0102100.
            sb.append(String.format("%1$02d", DateUtils.parseIntOrDefault(part, 0)));
        }
        return sb.toString();
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? "" : StringUtils.nullToEmpty(info.getMacAddress());
    }

    public static String getWifiSsid(Context context) {
        WifiInfo info = getWifiInfo(context);
        // The SSID is returned as the system gives it, which for a UTF-8 name includes surrounding
        // double quotes.
        return info == null ? "" : StringUtils.nullToEmpty(info.getSSID());
    }

    public static String getWifiBssid(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? "" : StringUtils.nullToEmpty(info.getBSSID());
    }

    /**
     * Uses the application context for the Wi-Fi service; a RuntimeException from the lookup gives
     * null, which the three callers turn into an empty string.
     */
    private static WifiInfo getWifiInfo(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
