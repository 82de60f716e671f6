/*
 * Static entry points that ignore calls without a context, screen out the -1 resource marker, and
 * route each request to the ToastManager singleton with the application context. The called
 * ToastManager method decides the layout and position. show() and showText() use the centred title
 * toast unless a rectangle is requested.
 */
package com.melrivik.core.common.widget.toastcompat.helper;

import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;

public class ToastHelper {

    /**
     * 常规Toast，显示在屏幕中间，带底图
     */
    public static void show(Context context, String content) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        // Same as showText() with rect false, which gives the centred title layout.
        showText(context,false,content);
    }

    /**
     * 常规Toast，显示在屏幕底部，通知消息
     */
    public static void showBottom(Context context, String content) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        // ToastManager keeps the built toast in a field after this call, so it receives the
        // long-lived application context rather than the caller's.
        ToastManager.getInstance().showTitleBottom(context.getApplicationContext(), content);
    }

    public static void showResId (Context context, int resId) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        // -1 marks "no resource". Any other id is resolved with getString(), which throws if no
        // such string exists.
        if(resId == -1) {
            return;
        }
        String content = context.getString(resId);
        ToastManager.getInstance().showTitleBottom(context.getApplicationContext(), content);
    }

    /**
     * 常规Toast，显示在屏幕中间或底部，透明色底图
     */
    public static void showText(Context context, boolean rect, String content) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        // rect true gives the bottom rectangle lifted 150 px; false gives the centred title.
        if(rect) {
            ToastManager.getInstance().showRect(context.getApplicationContext(), content);
        } else {
            ToastManager.getInstance().showTitle(context.getApplicationContext(), content);
        }
    }

    /**
     * 常规Toast，显示在屏幕中间，透明色底图
     */
    public static void showIcon(Context context, Integer iconId, CharSequence content) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        // A null icon or -1 means no icon. The same check is repeated in showIconText and ToastManager.
        if(iconId == null || iconId == -1) {
            return;
        }
        showIconText(context.getApplicationContext(), false, iconId, content);
    }

    /**
     * 常规Toast，显示在屏幕中间或者下方，透明色底图
     */
    public static void showIconText(Context context, boolean rect, Integer iconId, CharSequence content) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        if(iconId == null || iconId == -1) {
            return;
        }
        if(rect) {
            ToastManager.getInstance().showIconRect(context.getApplicationContext(), iconId, content);
        } else {
            ToastManager.getInstance().showIconTitle(context.getApplicationContext(), iconId, content);
        }
    }

    /**
     * 常规Toast，显示在屏幕中间，透明色底图
     */
    public static void showPictureRes(Context context, int resId) {
        if(ObjectUtils.isNull(context)) {
            return;
        }
        if(resId == -1) {
            return;
        }

        showPicture(context.getApplicationContext(), false, resId);
    }

    /**
     * 常规Toast，显示在屏幕中间，透明色底图
     */
    public static void showPicture(Context context, boolean rect, int resId) {
        if(ObjectUtils.isNull(context)) {
            return;
        }

        if(resId == -1) {
            return;
        }

        // Boxed to fit showPic()'s Integer parameter, which rejects null and -1 again.
        ToastManager.getInstance().showPic(context.getApplicationContext(), Integer.valueOf(resId));
    }
}
