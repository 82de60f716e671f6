/*
 * Answers questions about the app's activities through the Android package and activity managers:
 * whether the app is in the foreground, which launcher activity a package has, and whether that
 * activity or another is running or declared. It can also start the launcher activity.
 * findLauncherActivity is the shared step: startLauncherActivity and isLauncherActivityRunning
 * turn its result into a Class with Class.forName. An empty result or a missing class makes them
 * do nothing or return false.
 */
package com.cyralin.components.push.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.util.List;

public class ActivityUtils {

    /**
     * 判断app是否处于前台
     *
     * @param context 上下文
     * @return true 前台  false 反之
     */
    public static boolean isAppForeground(Context context) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Lollipop on, the process list is searched for a foreground process whose package
        // list holds this app's package. Older versions look at the top activity of the single
        // most recent task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : tasks) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] activeProcess = process.pkgList;
                    // There is no break after a match, so the loops run to the end, but result
                    // only ever moves from false to true.
                    for (String aActiveProcess : activeProcess) {
                        if (aActiveProcess.equals(context.getPackageName())) {
                            result = true;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ComponentName componentName = taskList.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 根据context和application获取launcherActivity的名字
     * 首先查找所有的launcherActivity
     * 然后匹配具有相同包名的launcherActivity
     *
     * @param context            上下文
     * @param searchPackageName 该application的包名
     * @return 返回launcherActivity的名字
     */
    public static String findLauncherActivity(Context context, String searchPackageName) {
        String launcherActivityName = "";
        if (context == null || StringUtils.isEmpty(searchPackageName)) {
            return launcherActivityName;
        }

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Queries every MAIN/LAUNCHER activity the package manager can see, not just this app's,
        // then keeps the first one whose package equals searchPackageName.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(launcherIntent, 0);
        if (!ObjectUtils.isEmpty(resolveInfoList)) {
            for (int i = 0; i < resolveInfoList.size(); i++) {
                launcherActivityName = resolveInfoList.get(i).activityInfo.name;
                String tempPackageName = resolveInfoList.get(i).activityInfo.packageName;
                if (StringUtils.equals(searchPackageName, tempPackageName)) {
                    PushLog.warn("tempPackageName>>" + tempPackageName + "\n" +
                            "tempLauncherActivityName>>" + launcherActivityName);
                    return launcherActivityName;
                }
            }
        }
        // Returns "" rather than the last name seen when nothing matched. For example, with
        // launchers from packages a and b, searching b returns b's activity name and searching c
        // returns an empty string.
        return "";
    }

    /**
     * 跳到管理器中的启动类
     *
     * @param context             上下文
     * @param startPackageName    包名
     */
    public static void startLauncherActivity(Context context, String startPackageName) {
        if (context == null || StringUtils.isEmpty(startPackageName)) {
            return;
        }
        String launcherActivityName = findLauncherActivity(context, startPackageName);
        if (!StringUtils.isEmpty(launcherActivityName)) {
            try {
                // Class.forName resolves the name with this class's loader, so only activities on
                // this app's own class path can be started. A missing class is caught and the call
                // ends silently.
                Intent startIntent = new Intent(context, Class.forName(launcherActivityName));
                // NEW_TASK is needed because the context may not be an Activity, and starting an
                // activity from any other context requires this flag.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * 判断启动Activity是否运行在栈中
     *
     * @param context             上下文
     * @param runningPackageName  包名
     * @return 返回true表示启动的Activity已经启动
     */
    public static boolean isLauncherActivityRunning(Context context, String runningPackageName) {
        boolean isRunning = false;
        String launcherActivityName = findLauncherActivity(context, runningPackageName);
        if (!StringUtils.isEmpty(launcherActivityName)) {
            try {
                isRunning = isActivityRunning(context, Class.forName(launcherActivityName));
            } catch (ClassNotFoundException e) {
            }
        }
        return isRunning;
    }

    /**
     * 判断Activity是否运行在栈中
     *
     * @param context         上下文
     * @param activityToCheck 要检查的Activity
     * @return 返回true表示Activity已经启动
     */
    public static boolean isActivityRunning(Context context, Class<?> activityToCheck) {
        Intent intent = new Intent(context, activityToCheck);
        // Resolving the intent first means an activity the package manager cannot resolve returns
        // false without querying tasks.
        ComponentName activityComponent = intent.resolveActivity(context.getPackageManager());
        if (null != activityComponent) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the ten most recent tasks are read, and a match requires the activity to be a
            // task's base activity, so one started on top of another activity is not found. On
            // Lollipop and later the system returns only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskHierarchy = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskHierarchy) {
                PushLog.warn("taskInfo>>" + taskInfo.baseActivity);
                if (taskInfo.baseActivity.equals(activityComponent)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在Manifest文件中是否注册了Activity
     *
     * @param context             上下文
     * @param searchActivityName  查找的Activity名字
     * @return 返回true表示Activity已在Manifest文件中注册
     */
    public static boolean isActivityDeclared(Context context, String searchActivityName) {
        boolean isDeclared = false;
        // An empty name returns false before the package manager is asked.
        if (StringUtils.isEmpty(searchActivityName)) {
            return isDeclared;
        }

        Intent searchIntent = new Intent();
        // An explicit intent for this package and class. The loop then checks both name and
        // package, so only an activity declared in this app counts.
        searchIntent.setClassName(context.getPackageName(), searchActivityName);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(searchIntent, 0);
        if (!ObjectUtils.isEmpty(resolveInfoList)) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String tempActivityName = resolveInfo.activityInfo.name;
                String tempPackageName = resolveInfo.activityInfo.packageName;
                if (StringUtils.equals(searchActivityName, tempActivityName) &&
                        StringUtils.equals(context.getPackageName(), tempPackageName)) {
                    PushLog.warn("tempPackageName>>" + tempPackageName + "\n" +
                            "searchActivityName>>" + tempActivityName);
                    return true;
                }
            }
        }
        return isDeclared;
    }
}
