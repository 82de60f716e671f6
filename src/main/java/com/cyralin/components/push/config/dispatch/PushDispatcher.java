package com.cyralin.components.push.config.dispatch;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.cyralin.components.push.business.NotificationMsg;

/**
 * Hooks for taking over how push notifications are shown, cancelled and fetched, and for receiving
 * transmitted messages with their payload as text.
 */
public interface PushDispatcher {
    /**
     * 展示通知.
     */
    void showNotification(Context context, NotificationMsg notificationMsg);

    /**
     * 取消通知.
     */
    void cancelNotification(Context context, NotificationMsg notificationMsg);

    /**
     * 注册客户端ID.
     *
     * @param alias    别名
     * @param clientId 客户端ID
     */
    void registerClient(String alias, String clientId);

    /**
     * 根据透传数据请求通知内容.
     *
     * @param data     透传数据
     * @param callback 结果回调.
     */
    void requestNotification(String data, ResultCallback<NotificationMsg> callback);

    void onTransmitMessage(Context context, GTTransmitMessage message, String content);

}
