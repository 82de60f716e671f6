/*
 * Reads the notification stored under the "NOTIFICATION_INFO" key, hands it to
 * PushNotificationManager and finishes inside onCreate, so no screen stays up.
 */
package com.cyralin.components.push.business.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.business.PushNotificationManager;

/**
 * 通知被划掉: 把消息交给分发器. 透明, 立即关闭.
 */
public class DfttPushCancelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent lacks this extra; the null is passed on unchecked.
        NotificationMsg msg = getIntent().getParcelableExtra("NOTIFICATION_INFO");
        PushNotificationManager.getInstance().dispatchCancellation(this, msg);
        finish();
    }
}
