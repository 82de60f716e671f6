/*
 * Chooses between the system toast and the queue-driven CustomToast depending on whether the app
 * may post notifications, then forwards every ToastApi call to that delegate. When notifications
 * are allowed, or the check cannot be made, the system toast is used. When they are blocked,
 * CustomToast shows the toast itself. It also holds a message TextView that callers can store and
 * read back later.
 */
package com.melrivik.core.common.widget.toastcompat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastCompat implements ToastApi {
    /**
     * Shared by all instances. Each construction on API 19+ overwrites it; below that it keeps its
     * last value, starting at -1, which selects the system toast.
     */
    private static int customToastMode = -1;
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    private ToastApi delegate;
    //0 系统
    //1 自定义

    public ToastCompat(Context context) {
        // Starts with no text and duration -1; callers set the view, duration and gravity
        // afterwards.
        this(context, null, -1);
    }

    ToastCompat(Context context, String text, int duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            customToastMode = isNotificationEnabled(context) ? 0 : 1; // 0 是支持通知栏消息。 ，1 是不支持通道消息
        }

        if (customToastMode == 1) {
            delegate = CustomToast.makeText(context, text, duration);
        } else {
            delegate = SystemToast.makeText(context, text, duration);
        }
    }

    public static ToastApi makeToast(Context context, String text, int duration) {
        return new ToastCompat(context, text, duration);
    }

    /**
     * Returns the delegate, not this wrapper, so calls chained on the result go straight to the
     * delegate.
     */
    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        return delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public ToastApi setDuration(long duration) {
        return delegate.setDuration(duration);
    }

    @Override
    public ToastApi setView(View view) {
        return delegate.setView(view);
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        return delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public ToastApi setText(String str) {
        return delegate.setText(str);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    /**
     * 判断是否开启通知栏权限
     */
    public static boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get() is ignored and the constant's value is
            // read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Counts as enabled only when the op mode for this uid and package is MODE_ALLOWED.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure counts as enabled, which selects the system toast.
        return true;
    }

    private TextView messageView;
    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    /**
     * 此对象调用此方法，只是自定义Toast
     */
    public TextView getMessageView() {
        return messageView;
    }
}
