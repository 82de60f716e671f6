/*
 * Service with no behaviour of its own; onBind returns null, so no client can bind to it.
 */
package com.cyralin.components.push.business;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送SDK的用户服务: 由 PushManager.initialize 交给SDK, 运行在应用进程中.
 */
public class DfttPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
