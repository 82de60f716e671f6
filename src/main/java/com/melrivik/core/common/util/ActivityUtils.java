/*
 * Answers two questions about the running app: whether its package is in the foreground, judged
 * from ActivityManager process or task data depending on the API level, and which Activity hosts a
 * given View. getActivity reaches through a DecorContext by reflection, while findActivity walks
 * down ContextWrapper layers until it meets an Activity.
 */
package com.melrivik.core.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ActivityUtils {

    /**
     * 程序是否在前台运行
     */
    public static boolean isAppInForeground(Context context) {
        boolean inside = false;

        if (ObjectUtils.isEmpty(context)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Lollipop on, the app counts as foreground when any process with
        // IMPORTANCE_FOREGROUND lists this package; older releases compare the package of the top
        // activity in the single most recent task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (!ObjectUtils.isEmpty(appProcesses)) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : appProcess.pkgList) {
                            if (StringUtils.equals(activeProcess, context.getPackageName())) {
                                inside = true;
                            }
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

            if (!ObjectUtils.isEmpty(taskInfo)) {
                inside = StringUtils.equals(taskInfo.get(0).topActivity.getPackageName(), context.getPackageName());
            }
        }

        return inside;
    }

    public static Activity getActivity(View view) {
        Activity activity = null;
        if (view != null) {
            // DecorContext is matched by class name; its mPhoneWindow field is read by reflection
            // and that window's getContext result is taken as the Activity. Any reflection failure
            // is swallowed and leaves the result null.
            if (view.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
                try {
                    Field field = view.getContext().getClass().getDeclaredField("mPhoneWindow");
                    if (field != null) {
                        field.setAccessible(true);
                        Object obj = field.get(view.getContext());
                        Method method = obj.getClass().getMethod("getContext");
                        if (method != null) {
                            activity = (Activity) method.invoke(obj);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Plain cast: a context that is only a wrapper around an Activity throws
                // ClassCastException here, which findActivity avoids by unwrapping.
                activity = (Activity) view.getContext();
            }
        }

        return activity;
    }

    public static Activity findActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            // Example: a ContextThemeWrapper whose base is an Activity returns that Activity on
            // the second pass; a context that is not a ContextWrapper, or a null base context,
            // ends the walk with null.
            do {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    return null;
                }
            } while (context != null);
        }
        return null;
    }

}
