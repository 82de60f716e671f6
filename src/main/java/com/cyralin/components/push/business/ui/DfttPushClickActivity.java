/*
 * Same pattern for a tapped notification: reads the parcelable under "NOTIFICATION_INFO", passes
 * it to PushNotificationManager, then finishes before any layout is set.
 */
package com.cyralin.components.push.business.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.business.PushNotificationManager;

/**
 * 通知被点击: 把消息交给分发器, 由应用打开目标页面. 透明, 立即关闭.
 */
public class DfttPushClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, which is forwarded without a check.
        NotificationMsg msg = getIntent().getParcelableExtra("NOTIFICATION_INFO");
        PushNotificationManager.getInstance().dispatchNotification(this, msg);
        finish();
    }
}
