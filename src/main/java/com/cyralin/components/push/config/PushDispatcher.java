/*
 * Fans push events out to every registered PushListener, and through its JsonConverterHolder base
 * keeps the JSON converter that PushController sets and clears. Each dispatch method checks its
 * inputs, then walks the listener list in registration order and calls one listener method per
 * event: transmit messages, notification arrival, clicks, custom events and notification requests.
 * The process-wide instance holds its listeners until they are removed or cleared. An Activity
 * registered as a listener therefore stays reachable after it closes unless it removes itself.
 */
package com.cyralin.components.push.config;

import android.content.Context;

import com.gx.dfttsdk.components.config.JsonConverterHolder;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.config.listener.PushListener;
import com.cyralin.components.push.config.dispatch.ResultCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注意避免内存泄漏
 */
public class PushDispatcher extends JsonConverterHolder {
    private static volatile PushDispatcher instance;
    /**
     * Copy-on-write list: each write copies the array, so reads need no lock. add appends even
     * when the listener is already present, so a listener added twice gets every event twice, and
     * remove drops only the first copy.
     */
    private CopyOnWriteArrayList<PushListener> listeners = new CopyOnWriteArrayList<>();

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(PushListener listener) {
        if (!ObjectUtils.isEmpty(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushListener listener) {
        if (!ObjectUtils.isEmpty(listener)) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        if (!ObjectUtils.isEmpty(listeners)) {
            listeners.clear();
        }
    }

    /**
     * 分发请求数据的回调事件
     *
     * @param context    上下文
     * @param message    透传消息
     */
    public void dispatchTransmitMessage(Context context, GTTransmitMessage message, String clientPush) {
        // Only the listener list is checked here, so a null message or clientPush is still passed
        // on to each listener.
        if (!ObjectUtils.isEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                PushListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onTransmitMessage(context, message, clientPush);
                }
            }
        }
    }

    /**
     * 消息到达的回调分发
     *
     * @param context   上下文
     * @param message  透传消息
     */
    public void dispatchNotificationArrived(Context context, NotificationMsg message) {
        // Arrival and click events go out only when there is at least one listener and the message
        // is not empty by ObjectUtils.isEmpty.
        if (!ObjectUtils.isEmpty(listeners) && !ObjectUtils.isEmpty(message)) {
            for (int i = 0; i < listeners.size(); i++) {
                PushListener listener = listeners.get(i);
                if (listener != null) {
                    listener.showNotification(context, message);
                }
            }
        }
    }

    /**
     * 消息被点击的回调分发
     *
     * @param context   上下文
     * @param message  透传消息
     */
    public void dispatchNotificationClicked(Context context, NotificationMsg message) {
        if (!ObjectUtils.isEmpty(listeners) && !ObjectUtils.isEmpty(message)) {
            for (int i = 0; i < listeners.size(); i++) {
                PushListener listener = listeners.get(i);
                if (listener != null) {
                    listener.cancelNotification(context, message);
                }
            }
        }
    }

    public void dispatchCustomEvent(String eventName, String msgJson) {
        // Both strings must be non-empty; an event with an empty name or body is dropped without
        // any listener seeing it.
        if (!ObjectUtils.isEmpty(listeners) && !StringUtils.isEmpty(eventName) && !StringUtils.isEmpty(msgJson)) {
            for (int i = 0; i < listeners.size(); i++) {
                PushListener listener = listeners.get(i);
                if (listener != null) {
                    listener.registerClient(eventName, msgJson);
                }
            }
        }
    }

    public void dispatchCallback(String clientId, ResultCallback<NotificationMsg> callback) {
        // Every listener receives the same callback object, so with two listeners registered the
        // callback may be answered twice.
        if (!ObjectUtils.isEmpty(listeners) && !StringUtils.isEmpty(clientId) && !ObjectUtils.isEmpty(callback)) {
            for (int i = 0; i < listeners.size(); i++) {
                PushListener listener = listeners.get(i);
                if (listener != null) {
                    listener.requestNotification(clientId, callback);
                }
            }
        }
    }
}
