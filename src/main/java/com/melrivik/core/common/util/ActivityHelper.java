/*
 * Helpers around an activity: hiding and showing the soft keyboard, guessing from window size
 * whether it is open, and keeping a list of registered login activities. The list is static,
 * shared by all callers and guarded by the class lock. setupActivity adds to it, isInLoginStack
 * reads it and finishOtherActivities ends and empties it, while prune drops collected or finishing
 * entries before each check.
 */
package com.melrivik.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 软键盘与登录页栈的辅助方法
 */
public class ActivityHelper {

    /**
     * 由 setupActivity 登记的登录页（登录流程的起点），弱引用，已结束的会被移除
     */
    private static final List<WeakReference<Activity>> loginStack = new ArrayList<>();

    /**
     * activity 暂停或关闭时的释放操作：收起软键盘
     */
    public static void release(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        if (ValidateUtils.isNull(activity)) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (ValidateUtils.isNull(context) || ValidateUtils.isNull(view)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * 让 view 获得焦点并弹出软键盘；在 view 可见后执行，可在 onCreate 中调用
     */
    public static void showSoftInput(final Context context, final View view) {
        if (ValidateUtils.isNull(context) || ValidateUtils.isNull(view)) {
            return;
        }
        // requestFocus fails on a view that is not focusable, so both flags are set first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The keyboard request is posted to run on a later pass, after the focus request has been
        // processed.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static void showKeyboard(Activity activity, View view) {
        showSoftInput(activity, view);
    }

    /**
     * 为当前获得焦点的控件弹出软键盘
     */
    public static void showKeyboard(Activity activity) {
        if (ValidateUtils.isNull(activity)) {
            return;
        }
        View view = activity.getCurrentFocus();
        showSoftInput(activity, view == null ? activity.getWindow().getDecorView() : view);
    }

    /**
     * 窗口可见区域比根布局矮出屏幕高度的 1/4 以上时，视为软键盘已弹出
     */
    public static boolean isKeyboardShown(Activity activity) {
        if (ValidateUtils.isNull(activity)) {
            return false;
        }
        View rootView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getResources().getDisplayMetrics().heightPixels;
        // Example: decor height 1920, visible bottom 1100 and screen height 1920 give 820 > 480,
        // so the keyboard counts as shown.
        return rootView.getHeight() - visible.bottom > screenHeight / 4;
    }

    /**
     * 把 activity 登记为登录流程的起点
     */
    public static synchronized void setupActivity(Activity activity) {
        if (ValidateUtils.isNull(activity)) {
            return;
        }
        // Dead entries are dropped first. Matching is by identity, so each live activity is listed
        // once.
        prune();
        for (WeakReference<Activity> reference : loginStack) {
            if (reference.get() == activity) {
                return;
            }
        }
        loginStack.add(new WeakReference<>(activity));
    }

    /**
     * 登录流程已打开（有未结束的登录起点）时，activity 处在登录页栈中
     */
    public static synchronized boolean isInLoginStack(Activity activity) {
        if (ValidateUtils.isNull(activity)) {
            return false;
        }
        prune();
        // The activity argument is checked only for null; any live registered entry makes this
        // true.
        return !loginStack.isEmpty();
    }

    /**
     * 结束登录页栈中除 context 外的页面，并清空登记
     */
    public static synchronized void finishOtherActivities(Context context) {
        for (WeakReference<Activity> reference : loginStack) {
            Activity activity = reference.get();
            // context is compared by identity, so the caller stays open when it is one of the
            // registered activities. Entries already finishing or collected are skipped.
            if (activity != null && activity != context && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing also forgets the caller's own entry, so it must call setupActivity again to be
        // registered.
        loginStack.clear();
    }

    private static void prune() {
        Iterator<WeakReference<Activity>> iterator = loginStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isFinishing()) {
                // The iterator's remove avoids a ConcurrentModificationException while deleting
                // during the loop.
                iterator.remove();
            }
        }
    }
}
