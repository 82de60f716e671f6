/*
 * Stand-in for the push SDK's manager (com.igexin.sdk), which no registry here serves.
 * There is no push server: init, bind and tag calls reach nothing, so every call that reports an
 * outcome reports failure. Messages reach the app only when an intent is handed to its
 * GTIntentService (see there).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    /**
     * What setTag answers: no push server took the tags.
     */
    public static final int CODE_NO_SERVER = -1;

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return CODE_NO_SERVER;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public void stopService(Context context) {
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
