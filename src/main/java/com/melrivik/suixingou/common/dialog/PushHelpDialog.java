/*
 * Shows a two-button prompt for a pushed notification, with the title as content, a cancel button
 * and a confirm button labelled with tips. Each click goes to the listener when one is set, and
 * confirm passes along the stored notification. With no listener, either button just dismisses the
 * dialog.
 */
package com.melrivik.suixingou.common.dialog;

import android.app.Activity;

import com.cyralin.components.push.business.NotificationMsg;
import com.melrivik.core.common.widget.sweet_dialog.dialog.listener.OnBtnClickListener;
import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.NormalDialog;
import com.melrivik.suixingou.common.dialog.listener.PushDialogListener;

/**
 * 推送消息提示框: 显示消息标题, 取消或确认(打开消息的页面)
 */
public class PushHelpDialog extends NormalDialog {
    private final NotificationMsg notificationMsg;
    private PushDialogListener<NotificationMsg> listener;

    public PushHelpDialog(Activity activity, String title, String tips, NotificationMsg notificationMsg) {
        super(activity);
        this.notificationMsg = notificationMsg;
        style(STYLE_TWO)
                .content(title)
                .btnNum(2)
                .btnText(activity.getString(android.R.string.cancel), tips);
        setOnBtnClickListeners(new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // The listener is read at click time, so setOnActionListener may be called after
                // construction; when a listener is present the dialog is not dismissed here and
                // the listener must close it.
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
            }
        }, new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                if (listener != null) {
                    listener.onConfirm(PushHelpDialog.this.notificationMsg);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnActionListener(PushDialogListener<NotificationMsg> listener) {
        this.listener = listener;
    }
}
