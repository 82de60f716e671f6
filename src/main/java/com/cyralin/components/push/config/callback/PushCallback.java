/*
 * Adapter from the listener interface to three abstract callbacks: each overridden listener method
 * only calls its counterpart, so subclasses implement onNotificationArrived,
 * onNotificationCancelled and onIdsReceived.
 */
package com.cyralin.components.push.config.callback;

import android.content.Context;

import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.config.listener.PushListener;

/**
 * 推送回调: 把分发器的事件转为通知到达, 通知关闭和ID回调.
 */
public abstract class PushCallback implements PushListener {

    @Override
    public void showNotification(Context context, NotificationMsg notificationMsg) {
        onNotificationArrived(context, notificationMsg);
    }

    @Override
    public void cancelNotification(Context context, NotificationMsg notificationMsg) {
        onNotificationCancelled(context, notificationMsg);
    }

    @Override
    public void registerClient(String alias, String clientId) {
        // The argument order flips here: the alias becomes the second parameter, deviceId, of
        // onIdsReceived, and clientId moves to first.
        onIdsReceived(clientId, alias);
    }

    /**
     * 通知被点击, 消息到达应用.
     */
    public abstract void onNotificationArrived(Context context, NotificationMsg notificationMsg);

    /**
     * 通知被划掉.
     */
    public abstract void onNotificationCancelled(Context context, NotificationMsg notificationMsg);

    /**
     * @param clientId 推送SDK的客户端ID
     * @param deviceId 绑定的别名(设备ID)
     */
    public abstract void onIdsReceived(String clientId, String deviceId);
}
