/*
 * Base dispatcher whose requestNotification does nothing and never invokes its callback.
 */
package com.cyralin.components.push.config.dispatch;

import com.cyralin.components.push.business.NotificationMsg;

public abstract class AbstractPushDispatcher implements PushDispatcher {
    @Override
    public void requestNotification(String data, ResultCallback<NotificationMsg> callback) {

    }
}
