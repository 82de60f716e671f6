/*
 * Static helpers query Android system services and java.net for device state: network connectivity
 * and type, running tasks, services and processes, the device IP address, external storage, and a
 * package's signing certificate. Each call fetches the service it needs from the given Context,
 * keeps no state, and returns a plain boolean or string. getIpAddress tries the Wi-Fi address
 * first and falls back to scanning network interfaces.
 */
package com.gx.easttv.core_framework.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

@SuppressWarnings({"unused", "UnusedParameters"})
public class SystemUtils {

    // True only when an active network exists and is both available and connected; no active
    // network gives false.
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isAvailable()
                && mNetworkInfo.isConnected();
    }

    /**
     * 判断是不是前台activity
     */
    public static boolean isTopActivity(Context context, Class<?> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top task. The contains check means a cls named a.Main also matches a
        // top activity named a.MainDetail.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().contains(cls.getName());
    }

    /**
     * 判断某个应用是否还活着
     */
    public static boolean isPackageRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 1000 tasks and returns true if any task's top activity package contains
        // packageName as a substring.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1000);
        for (Object aTaskList : taskList) {
            ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) aTaskList;
            if (info.topActivity.getPackageName().contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个Service是否已经在运行了
     */
    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares each running service's class name with cls.getName() case-insensitively, over
        // at most 1000 services.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(1000);
        for (Object runningServiceInfo : runningServiceInfos) {
            ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) runningServiceInfo;
            if (info.service.getClassName().equalsIgnoreCase(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个应用是否在最前端
     */
    public static boolean isPackageOnTop(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Same substring test as isPackageRunning, but over a single task, so only the foreground
        // task counts.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        for (Object aTaskList : taskList) {
            ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) aTaskList;
            if (info.topActivity.getPackageName().contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true(后台),false(前台)
     */
    private boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this app's process by name and returns whether its importance equals 400. Returns
        // false when the process is not listed.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (Object appProcess : appProcesses) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = (ActivityManager.RunningAppProcessInfo) appProcess;
            if (appProcessInfo.processName.equals(context.getPackageName())) {
                return appProcessInfo.importance == 400;
            }
        }
        return false;
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // Mobile maps to "2G/3G/4G" and Wi-Fi to "WIFI"; any other type, or no active network,
            // yields "".
            int nType = mNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = "2G/3G/4G";
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            }
        }
        return netType;
    }

    //注意需要android.permission.ACCESS_WIFI_STATE权限的支持：
    public static String getIpAddress(Context context) {
        // Tries Wi-Fi first; a null or empty result falls back to the first non-loopback interface
        // address, which may also be null.
        String ip = getWifiIp(context);
        if (TextUtils.isEmpty(ip)) {
            ip = getLocalIp();
        }
        return ip;
    }

    private static String getWifiIp(Context context) {
        String ip = null;
        // Any exception leaves ip null, which getIpAddress treats as empty before falling back.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiinfo.getIpAddress();
            // The int holds the address low byte first, so 0x0100A8C0 formats as 192.168.0.1. A
            // value of 0 means no Wi-Fi address and becomes null.
            ip = (ipAddress == 0) ? null : String.format("%d.%d.%d.%d",
                    (ipAddress & 0xff),
                    (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff),
                    (ipAddress >> 24 & 0xff));
        } catch (Exception e) {
        }
        return ip;
    }

    private static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback address in enumeration order, which can be
                    // IPv6 or link-local. Returns null when none exists or when enumeration throws
                    // SocketException.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public static boolean isExternalStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        // Case-insensitive comparison with MEDIA_MOUNTED, so a read-only or any other state gives
        // false.
        return storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    public static String getPackageSignature(Context context, String paramString) {
        String str = "";
        try {
            android.content.pm.PackageManager manager = context.getPackageManager();


            // Looks up the package named by paramString, not necessarily the caller's own, and
            // renders the first entry of signatures as a hex char string. An unknown package
            // prints the stack trace and returns "".
            android.content.pm.PackageInfo localPackageInfo = manager.getPackageInfo(paramString, 64);
            str = localPackageInfo.signatures[0].toCharsString();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }
}
