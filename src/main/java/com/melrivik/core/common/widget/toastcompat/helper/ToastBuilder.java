/*
 * Static helpers that inflate one of several toast layouts, fill in the text and icon, and show
 * the result through a fresh ToastCompat. Each call builds and shows a new toast; none of them
 * keeps or cancels an earlier one. A null context, a null icon or empty text makes the call return
 * without showing anything.
 */
package com.melrivik.core.common.widget.toastcompat.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.widget.toastcompat.ToastCompat;

/**
 * @description 横竖toast接口
 *
 */

class ToastBuilder {
    public final static boolean ENABLED = true;

    public static void buildIconToast(Context context, Integer iconRes, CharSequence text) {
        buildIconToast(context,false, iconRes, text);
    }

    /**
     * isHorizontal 是否横屏
     */
    public static void buildIconToast(Context context, boolean isHorizontal, Integer iconRes, CharSequence text) {
        if (context == null || iconRes == null || StringUtils.isEmpty(text)) {
            return;
        }

        // Horizontal uses the rectangle layout at the bottom, lifted 150 px. Otherwise the
        // title-with-picture layout is centred with no offset.
        int layoutRes = isHorizontal ? R.layout.gx_framework_toast_rectangle : R.layout.gx_framework_toast_with_title_pic;
        View layout = View.inflate(context, layoutRes, null);
        TextView message = layout.findViewById(R.id.gx_framework_message);
        ImageView icon = layout.findViewById(R.id.gx_framework_iv_prom);
        icon.setVisibility(View.VISIBLE);
        message.setText(text.toString().trim());
        icon.setBackgroundResource(iconRes);
        ToastCompat toastCompat = new ToastCompat(context);
        // The return value is ignored, so each setter still goes through the wrapper to its
        // delegate.
        toastCompat.setGravity(isHorizontal ? Gravity.BOTTOM : Gravity.CENTER, 0, isHorizontal ? 150 : 0);
        // 0 means LENGTH_SHORT for the system toast and 2000 ms for CustomToast.
        toastCompat.setDuration(0);
        // The view must be set before show(), because that is when CustomToast copies it into the
        // internal notification.
        toastCompat.setView(layout);
        toastCompat.show();
    }

    public static void buildToast(Context context, CharSequence text) {
        buildToast(context,false, text);
    }

    public static void buildToast(Context context, boolean isHorizontal, CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }

        int layoutRes = isHorizontal ? R.layout.gx_framework_toast_rectangle : R.layout.gx_framework_toast_title;
        View layout = View.inflate(context, layoutRes, null);
        if (isHorizontal) { // 横屏
            ImageView icon = layout.findViewById(R.id.gx_framework_iv_prom);
            // The rectangle layout has an icon slot, which is hidden here because this toast shows
            // text only.
            icon.setVisibility(View.GONE);
        }
        TextView message = layout.findViewById(R.id.gx_framework_message);
        message.setText(text.toString().trim());
        ToastCompat toastCompat = new ToastCompat(context);
        toastCompat.setGravity(isHorizontal ? Gravity.BOTTOM : Gravity.CENTER, 0, isHorizontal ? 150 : 0);
        toastCompat.setDuration(0);
        toastCompat.setView(layout);
        toastCompat.show();
    }

    public static void buildBottomToast(Context context, CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }

        // Bottom gravity with no offset, unlike ToastManager.showTitleBottom, which lifts the same
        // layout by a converted 150 dp.
        View layout = View.inflate(context, R.layout.toast_title_bottom, null);
        TextView message = layout.findViewById(R.id.gx_framework_message);
        message.setText(text.toString().trim());
        ToastCompat toastCompat = new ToastCompat(context);
        toastCompat.setGravity(Gravity.BOTTOM, 0, 0);
        toastCompat.setDuration(0);
        toastCompat.setView(layout);
        toastCompat.show();
    }

    public static void buildPicToast(Context context, Integer iconRes) {
        if (context == null || iconRes == null) {
            return;
        }

        View layout = View.inflate(context, R.layout.gx_framework_toast_pic, null);
        ImageView icon = layout.findViewById(R.id.gx_framework_iv_prom);
        icon.setBackgroundResource(iconRes);
        ToastCompat toastCompat = new ToastCompat(context);
        toastCompat.setGravity( Gravity.CENTER, 0, 0);
        toastCompat.setDuration(0);
        toastCompat.setView(layout);
        toastCompat.show();
    }
}
