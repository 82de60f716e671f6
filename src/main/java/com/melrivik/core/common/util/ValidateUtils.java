/*
 * Extends ObjectUtils with validation helpers: detecting whether the current process is the app's
 * main process, rejecting 0 and -1 as ids, and regex checks for phone numbers and digit strings.
 */
package com.melrivik.core.common.util;

import android.app.ActivityManager;
import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils extends ObjectUtils {

    /**
     * <p>Method: isAppMainProcess</p>
     * <p>Description: 是否是App的主进程</p>
     *
     * @param context
     * @return true是主进程，否则为false
     */
    public static boolean isAppMainProcess(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return false;
        }

        // Finds this process among the running processes by pid and compares its name with the
        // package name, which is the default name of the main process. Returns false when no entry
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return context.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }

        return false;
    }

    public static boolean isValidId(int id) {
        // 0 and -1 are the same values that BaseActivity treats as "none" for layout and theme
        // ids.
        if (id == 0 || id == -1) return false;
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        // Requires 11 digits in total: a leading 1 and a second digit of 3, 4, 5, 7 or 8. For
        // example, a number whose second digit is 6 is rejected.
        String telRegex = "^[1][3-57-8]\\d{9}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isNumeric(String str) {
        // The * quantifier allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isNullOrEmpty(Object object) {
        return isEmpty(object);
    }

    public static boolean isNetworkAvailable(Context context) {
        return !isNetworkUnavailable(context);
    }
}
