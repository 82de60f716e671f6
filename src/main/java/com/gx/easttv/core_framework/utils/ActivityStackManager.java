/*
 * Keeps one process-wide stack of Activity references so code can query, look up and finish
 * screens from outside those screens. Callers add entries with push. The finish methods call
 * finish on activities and drop them from the stack, and exitApp finishes everything before ending
 * the process. Stack order is push order, so the last element is treated as the top. Every method
 * except getInstance, getActivityByName and isAppOnTop is synchronized on the single instance, so
 * those calls see and change the stack one at a time.
 */
package com.gx.easttv.core_framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity堆栈管理工具类
 */
@SuppressWarnings({"unused", "UnusedParameters", "unchecked"})
public class ActivityStackManager {


    // 私有的构造函数，用于实现单一实例模式
    private ActivityStackManager() {
        // The stack is created here and again lazily in push, so it is in place before any other
        // method reads it.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }
    // volatile lets the double-checked locking in getInstance publish a fully constructed instance
    // to other threads.
    private static volatile ActivityStackManager instance;
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    private Stack<Activity> activityStack;// Activity栈


    // Appends to the end, making the activity the new top. Pushing the same activity twice stores
    // it twice, and finishActivity later removes only the first copy.
    public synchronized void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 判断该activity是否存在activityStack中
     */
    public synchronized boolean hasActivity(Activity currentActivity) {
        // Returns false for a null argument or when ObjectUtils.isEmpty reports the stack empty;
        // otherwise it uses contains, which matches by equals.
        return !ObjectUtils.isEmpty(activityStack) && currentActivity != null && activityStack.contains(currentActivity);
    }

    /**
     * 判断该activity的clz是否存在activityStack中
     */
    public synchronized boolean hasActivityOfClass(Class<?> ActivityClz) {
        if (ObjectUtils.isEmpty(activityStack) || ActivityClz == null)
            return false;
        for (Activity activity : activityStack) {
            // Exact class equality, so an instance of a subclass of ActivityClz does not count.
            if (activity.getClass().equals(ActivityClz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前的activity（栈中最后一个压入）
     */
    public synchronized Activity getTopActivity() {
        // Returns the most recently pushed entry, or null when the stack is empty.
        return ObjectUtils.isEmpty(activityStack) ? null : activityStack.lastElement();
    }

    /**
     * 结束当前的最后一个activity
     */

    public synchronized void finishTopActivity() {
        if (!ObjectUtils.isEmpty(activityStack)) {
            // Delegates to finishActivity so the top entry is both removed from the stack and
            // finished.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束当前的activity
     */

    public synchronized void finishActivity(Activity activity) {
        if (!ObjectUtils.isEmpty(activityStack) && activity != null) {
            // Removes before finishing so the stack stops listing the activity. remove drops only
            // the first matching entry, and finish is still called when the activity was not in
            // the stack.
            activityStack.remove(activity);
            activity.finish();
        }

    }

    /**
     * 结束当前的activity cls
     */
    public synchronized void finishActivityOfClass(Class<?> cls) {
        if (ObjectUtils.isEmpty(activityStack))
            return;
        Activity targetActivity = null;
        // Scans from the bottom and stops at the first match, so only the oldest instance of cls
        // is finished and later instances stay.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity tempActivity = activityStack.get(i);
            if (tempActivity != null && tempActivity.getClass().equals(cls)) {
                targetActivity = tempActivity;
                break;
            }
        }
        if (targetActivity != null) {
            finishActivity(targetActivity);
        }
    }


    /**
     * finish所有的activity
     */
    public synchronized void finishAll() {
        if (!ObjectUtils.isEmpty(activityStack)) {
            // Finishes entries in place; indices stay valid because nothing is removed until the
            // clear below.
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            // 最终清空堆栈
            if (activityStack.size() > 0)
                activityStack.clear();
        }
    }

    /**
     * finish除cls外所有的activity
     */
    public synchronized void finishAllExceptClass(Class<?> cls) {
        // Keeps every activity whose class equals cls and finishes the rest. Nothing happens when
        // ObjectUtils.isEmpty reports cls or the stack empty.
        if (!ObjectUtils.isEmpty(activityStack) && !ObjectUtils.isEmpty(cls)) {
            ArrayList<Integer> whatcList = new ArrayList<>();
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.getClass().equals(cls)) {
                    // Indices are recorded in ascending order while scanning, which lets the
                    // removal loop walk them backwards.
                    whatcList.add(i);
                    activity.finish();
                }
            }
            // 从后往前删除，避免下标错位
            for (int i = whatcList.size() - 1; i >= 0; i--) {
                // The int cast selects Stack.remove(int index); passing the Integer would call
                // remove(Object) and search for an Integer element instead. Example: recorded [0,
                // 2] in [A, B, C] removes index 2, then index 0, leaving [B].
                activityStack.remove((int) whatcList.get(i));
            }
            whatcList.clear();//clear
        }
    }

    public Activity getActivityByName(String cls) {
        if (!ObjectUtils.isEmpty(activityStack)) {
            Iterator<Activity> iterator = activityStack.iterator();
            Activity activity;
            // Walks from the bottom, skipping null entries, and returns the first activity whose
            // fully qualified class name contains cls according to StringUtils.contains. Returns
            // null when nothing matches or the stack is empty. This method does not lock.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                activity = iterator.next();
            } while (activity == null || !StringUtils.contains(activity.getClass().getName(), cls));
            return activity;
        }
        return null;
    }


    /**
     * finish除exceptActivity外所有的activity
     */
    public synchronized void finishAllExceptActivity(Activity exceptActivity) {
        if (!ObjectUtils.isEmpty(activityStack) && !ObjectUtils.isEmpty(exceptActivity)) {
            ArrayList<Integer> whatcList = new ArrayList<>();
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                // Compares classes, not instances, so every activity of the same class as
                // exceptActivity survives, including other instances of that class.
                if (activity != null && !activity.getClass().equals(exceptActivity.getClass())) {
                    whatcList.add(i);
                    activity.finish();
                }
            }
            // 从后往前删除，避免下标错位
            for (int i = whatcList.size() - 1; i >= 0; i--) {
                activityStack.remove((int) whatcList.get(i));
            }
            whatcList.clear();//clear
        }
    }


    /**
     * 退出应用程序,关闭后台程序
     */

    public synchronized void exitApp(Context context) {
        // Any exception, such as one from a null context, still reaches System.exit(0), so the
        // process ends either way.
        try {
            if (activityStack != null) {
                finishAll();
            }
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Runs after finishAll, so the activities are finished before the package's background
            // processes are killed and the process exits.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            System.exit(0);
        }
    }


    /**
     * 获取当前activity栈的short summary
     */
    public synchronized String getStackSummary() {
        StringBuilder sb = new StringBuilder();
        if (activityStack == null) {
            return "";
        }
        // The output is a size line, then one simple class name per entry from the bottom up, e.g.
        // size:2, MainActivity, DetailActivity, each followed by a newline. A null stack gives an
        // empty string.
        sb.append("size:" + activityStack.size() + "\n");
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            sb.append(it.next().getClass().getSimpleName() + "\n");
        }
        return sb.toString();
    }

    /**
     * 判断应用是否已经显示到了最前端
     */
    public boolean isAppOnTop(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the first running task; an empty task list makes get(0) throw.
        ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
        String topProcessName = topActivity.getPackageName();
        // Substring test: true when the top task's package name contains this app's package name.
        return !StringUtils.isEmpty(topProcessName) && StringUtils.contains(topProcessName, mContext.getPackageName());
    }

}
