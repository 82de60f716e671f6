/*
 * Keeps a saved copy of the app's version code and name in AppPrefs and compares it with the
 * installed version. saveVersionInfo writes the current values. isUpToDate is true only when both
 * saved strings equal the installed ones, so after an upgrade it returns false until
 * saveVersionInfo runs again. Every method returns an empty string, false or nothing when the
 * context is empty.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.VersionUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;

/**
 * 应用版本信息保存，获取帮助类
 */

public class AppVersionHelper {

    /**
     * Returns the name last written by saveVersionInfo under the same preference key.
     */
    public static String getUpVersionName(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return "";
        }
        return AppPrefs.getString(context, "com_cyralin_melrivik_statistics_app_up_version_name");
    }

    /**
     * Returns the code last written by saveVersionInfo, kept as text.
     */
    public static String getUpVersionCode(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return "";
        }
        return AppPrefs.getString(context, "com_cyralin_melrivik_statistics_app_up_version_code");
    }

    public static String getVersionName(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return "";
        }
        return VersionUtils.getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return "";
        }
        // Appending "" turns the numeric code into text, so 42 becomes "42" and matches the string
        // form saved in preferences.
        return VersionUtils.getVersionCode(context) + "";
    }

    public static boolean isUpToDate(Context context) {
        boolean isUpToDate = false;
        if (ValidateUtils.isEmpty(context)) {
            return isUpToDate;
        }

        // Reads the saved values directly rather than through the getters above; these keys must
        // stay identical to the ones used in saveVersionInfo.
        String upVersionCode = AppPrefs.getString(context, "com_cyralin_melrivik_statistics_app_up_version_code");
        String upVersionName = AppPrefs.getString(context, "com_cyralin_melrivik_statistics_app_up_version_name");

        String versionCode = getVersionCode(context);
        String versionName = getVersionName(context);
        // Logs all four values at error level on every call.
        AppLog.e("upVersionCode>>" + upVersionCode + "\n" +
                "upVersionName>>" + upVersionName + "\n" +
                "versionCode>>" + versionCode + "\n" +
                "versionName>>" + versionName);

        // Both must match: a saved "41"/"1.4" against an installed "42"/"1.5" gives false.
        isUpToDate = StringUtils.isEqual(upVersionCode, versionCode)
                && StringUtils.isEqual(upVersionName, versionName);
        return isUpToDate;
    }

    public static void saveVersionInfo(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        // Stores what getVersionCode and getVersionName return right now, so an immediate
        // isUpToDate compares equal strings.
        AppPrefs.setString(context, "com_cyralin_melrivik_statistics_app_up_version_code", getVersionCode(context));
        AppPrefs.setString(context, "com_cyralin_melrivik_statistics_app_up_version_name", getVersionName(context));
    }
}
