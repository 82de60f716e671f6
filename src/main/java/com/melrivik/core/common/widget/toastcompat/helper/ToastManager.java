/*
 * Singleton that builds and shows each kind of toast (title, rectangle, icon with title, icon
 * rectangle, bottom notice, picture) through ToastCompat, keeping the last toast of each kind in
 * its own field. Each show method returns early on a missing context, icon or text. It then
 * cancels the previous toast of the same kind, inflates a fresh layout, and sets gravity, duration
 * 0 and the view before calling show(). Kinds are independent, so a new title toast does not
 * cancel a rectangle toast that is showing.
 */
package com.melrivik.core.common.widget.toastcompat.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DensityUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.widget.toastcompat.ToastCompat;

public class ToastManager {
    public final static boolean ENABLED = true;

    /**
     * volatile so that the double-checked locking in getInstance() does not hand out a partly
     * built instance.
     */
    private static volatile ToastManager instance;

    /**
     * The lock is only taken while the instance is still null. The second check stops two racing
     * threads from both creating one.
     */
    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last toast of each kind, replaced on each call and kept so the next call of the same kind
     * can cancel it.
     */
    private ToastCompat titlePicToast;
    private ToastCompat iconRectToast;
    private ToastCompat titleToast;
    private ToastCompat rectToast;
    private ToastCompat bottomToast;
    private ToastCompat picToast;


    private ToastManager() {
    }

    /**
     * common toast (title bg )
     */
    public void showIconTitle(Context context,Integer iconId, CharSequence text) {
        if (context == null || iconId == null || iconId == -1 || StringUtils.isEmpty(text)) {
            return;
        }

        int layoutRes = R.layout.gx_framework_toast_with_title_pic;
        // Cancelling first makes a new message replace the one on screen rather than wait behind
        // it. With CustomToast this only takes effect when the old toast is at the head of the
        // queue.
        if (titlePicToast != null) {
            titlePicToast.cancel();
            titlePicToast = null;
        }
        View layoutView = View.inflate(context, layoutRes, null);
        TextView messageView = layoutView.findViewById(R.id.gx_framework_message);
        ImageView promIcon = layoutView.findViewById(R.id.gx_framework_iv_prom);
        promIcon.setVisibility(View.VISIBLE);
        messageView.setText(StringUtils.trim(text.toString()));
        promIcon.setBackgroundResource(iconId);
        titlePicToast = new ToastCompat(context);
        // Stores the message view on the wrapper so that holders of the toast can reach its
        // TextView through getMessageView().
        titlePicToast.setMessageView(messageView);
        titlePicToast.setMessageView(messageView);

        titlePicToast.setGravity(Gravity.CENTER, 0, 0);
        titlePicToast.setDuration(0);
        titlePicToast.setView(layoutView);
        titlePicToast.show();
    }

    /**
     * common toast (rect with icon)
     */
    public void showIconRect(Context context,Integer iconId, CharSequence text) {
        if (context == null || iconId == null || iconId == -1 || StringUtils.isEmpty(text)) {
            return;
        }

        int layoutRes = R.layout.gx_framework_toast_rectangle;
        if (iconRectToast != null) {
            iconRectToast.cancel();
            iconRectToast = null;
        }
        View layoutView = View.inflate(context, layoutRes, null);
        TextView messageView = layoutView.findViewById(R.id.gx_framework_message);
        ImageView promIcon = layoutView.findViewById(R.id.gx_framework_iv_prom);
        promIcon.setVisibility(View.VISIBLE);
        messageView.setText(StringUtils.trim(text.toString()));
        promIcon.setBackgroundResource(iconId);
        iconRectToast = new ToastCompat(context);
        iconRectToast.setMessageView(messageView);
        iconRectToast.setView(layoutView);
        // Bottom gravity lifted 150 px. showTitleBottom() instead passes 150 through
        // DensityUtils.dpToPx.
        iconRectToast.setGravity(Gravity.BOTTOM, 0, 150);
        iconRectToast.setDuration(0);
        iconRectToast.show();
    }


    /**
     * common toast (title bg )
     */
    public void showTitle(Context context,CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        int layoutRes = R.layout.gx_framework_toast_title;

        if (titleToast != null) {
            titleToast.cancel();
            titleToast = null;
        }

        View layoutView = View.inflate(context,layoutRes, null);
        TextView messageView = layoutView.findViewById(R.id.gx_framework_message);
        messageView.setText(StringUtils.trim(text.toString()));
        titleToast = new ToastCompat(context);
        titleToast.setMessageView(messageView);
        titleToast.setGravity(Gravity.CENTER, 0, 0);
        titleToast.setDuration(0);
        titleToast.setView(layoutView);
        titleToast.show();
    }

    /**
     * common toast (rect)
     */
    public void showRect(Context context,CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        int layoutRes = R.layout.gx_framework_toast_rectangle;

        if (rectToast != null) {
            rectToast.cancel();
            rectToast = null;
        }
        final View layoutView = View.inflate(context,layoutRes, null);
        ImageView imageView = layoutView.findViewById(R.id.gx_framework_iv_prom);
        // The rectangle layout's icon slot is hidden for this text-only variant; showIconRect()
        // makes it visible instead.
        imageView.setVisibility(View.GONE);
        TextView message = layoutView.findViewById(R.id.gx_framework_message);
        message.setText(StringUtils.trim(text.toString()));
        rectToast = new ToastCompat(context);
        rectToast.setMessageView(message);
        rectToast.setView(layoutView);
        rectToast.setGravity(Gravity.BOTTOM, 0, 150);
        rectToast.setDuration(0);
        rectToast.show();
    }


    /**
     * common toast (下方通知消息)
     */
    public void showTitleBottom(Context context, CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        int layoutRes = R.layout.toast_title_bottom;

        if (bottomToast != null) {
            bottomToast.cancel();
            bottomToast = null;
        }
        View layoutView = View.inflate(context,layoutRes, null);
        TextView textMessage = layoutView.findViewById(R.id.gx_framework_message);
        textMessage.setText(StringUtils.trim(text.toString()));
        // The message colour is forced to white, overriding whatever the layout sets.
        textMessage.setTextColor(Color.WHITE);
        bottomToast = new ToastCompat(context);
        bottomToast.setMessageView(textMessage);

        bottomToast.setView(layoutView);
        // The offset goes through DensityUtils.dpToPx, whereas the other bottom toasts pass 150
        // directly as pixels.
        bottomToast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(150.0F));
        bottomToast.setDuration(0);
        bottomToast.show();

    }

    /**
     * common pic toast
     */
    public void showPic(Context context, Integer resId) {
        // -1 is treated like null: there is no picture to show.
        if (context == null || resId == null || resId == -1) {
            return;
        }

        int layoutRes = R.layout.gx_framework_toast_pic;

        if (picToast != null) {
            picToast.cancel();
            picToast = null;
        }

        View layoutView = View.inflate(context ,layoutRes, null);
        ImageView imageView = layoutView.findViewById(R.id.gx_framework_iv_prom);
        imageView.setBackgroundResource(resId);
        picToast = new ToastCompat(context);
        picToast.setGravity(Gravity.CENTER, 0, 0);
        picToast.setDuration(0);
        picToast.setView(layoutView);
        picToast.show();
    }
}
