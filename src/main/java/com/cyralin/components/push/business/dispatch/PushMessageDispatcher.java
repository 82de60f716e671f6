/*
 * Stateless singleton facade over the PushDispatcher singleton: each method passes its arguments
 * unchanged to one PushDispatcher method and returns nothing itself. Callers never construct it;
 * they go through getInstance.
 */
package com.cyralin.components.push.business.dispatch;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.config.PushDispatcher;
import com.cyralin.components.push.config.dispatch.ResultCallback;

/**
 * 推送服务与通知页面的事件入口, 交给 {@link PushDispatcher} 分发给各监听.
 */
public class PushMessageDispatcher {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final PushMessageDispatcher instance = new PushMessageDispatcher();

    private PushMessageDispatcher() {
    }

    public static PushMessageDispatcher getInstance() {
        return instance;
    }

    /**
     * 注册客户端ID.
     */
    public void registerClient(String alias, String clientId) {
        PushDispatcher.getInstance().dispatchCustomEvent(alias, clientId);
    }

    /**
     * 通知被点击.
     */
    public void dispatchNotification(Context context, NotificationMsg msg) {
        PushDispatcher.getInstance().dispatchNotificationArrived(context, msg);
    }

    /**
     * 通知被划掉.
     */
    public void dispatchCancellation(Context context, NotificationMsg msg) {
        PushDispatcher.getInstance().dispatchNotificationClicked(context, msg);
    }

    public void dispatchTransmitMessage(Context context, GTTransmitMessage message, String content) {
        PushDispatcher.getInstance().dispatchTransmitMessage(context, message, content);
    }

    /**
     * 根据透传数据请求通知内容.
     */
    public void requestNotification(String data, ResultCallback<NotificationMsg> callback) {
        // The callback is handed on as is; when and on which thread it is invoked is up to
        // PushDispatcher.
        PushDispatcher.getInstance().dispatchCallback(data, callback);
    }
}
