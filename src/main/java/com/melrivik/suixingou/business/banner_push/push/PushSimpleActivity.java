/*
 * Shows a push confirmation dialog over a full-screen window and lives only as long as that
 * dialog. The message comes from the intent extra written by AppPushManager.launchPushDialog.
 * Confirming reports a click and hands the message to AppPushManager.openTargetPage, while
 * cancelling only reports a click. Either path ends with dismissal, whose listener finishes the
 * activity.
 */
package com.melrivik.suixingou.business.banner_push.push;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.statcode.StatCodes;
import com.melrivik.suixingou.common.dialog.PushHelpDialog;
import com.melrivik.suixingou.common.dialog.listener.PushDialogListener;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.cyralin.components.push.business.NotificationMsg;

public class PushSimpleActivity extends FragmentActivity {
    private NotificationMsg notificationMsg;

    public static final String EXTRA_NOTIFICATION_MSG = "NOTIFICATION_MSG";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        handleIntent();
    }

    protected void handleIntent() {
        Intent intent = getIntent();
        if (!ValidateUtils.isEmpty(intent)) {
            notificationMsg = intent.getParcelableExtra(EXTRA_NOTIFICATION_MSG);
            showDialog();
        }
    }

    private PushHelpDialog dialog;

    /**
     * Expects notificationMsg to have been set by handleIntent. A type that maps to empty or blank
     * finishes the activity without a dialog. ORDER replaces the message title with the commission
     * text; every other type keeps the message title.
     */
    private void showDialog() {
        String type = ServerBeanConverter.toOpenType(notificationMsg.getType());
        String tips = getString(R.string.push_help_sure);
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(type))) {
            finish();
        } else {
            String title = notificationMsg.getTitle();
            switch (type) {
                case "ORDER":
                    title = getString(R.string.push_help_commission_content);
                    break;
            }
            dialog = new PushHelpDialog(PushSimpleActivity.this, title, tips, notificationMsg);
            dialog.setOnActionListener(new PushDialogListener<NotificationMsg>() {
                @Override
                public void onConfirm(NotificationMsg data) {
                    AppLog.logVerboseObject(data);

                    ClickLogReporter.reportClick(PushSimpleActivity.this,
                            StatCodes.CODE_10400,
                            StatCodes.CODE_10401);

                    AppPushManager.getInstance().openTargetPage(data);
                    dismissDialog();
                }

                @Override
                public void onCancel() {
                    ClickLogReporter.reportClick(PushSimpleActivity.this,
                            StatCodes.CODE_10400,
                            StatCodes.CODE_10402);

                    dismissDialog();
                }
            });
            // Finishing on dismiss covers confirm, cancel, back and any other dismissal, so the
            // activity never stays behind as an empty screen.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    //关闭弹框
    private void dismissDialog() {
        if (!ValidateUtils.isEmpty(dialog) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed before the default back handling finishes the activity.
        dismissDialog();
        super.onBackPressed();
    }

}
