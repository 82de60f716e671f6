/*
 * Process-wide registry of Navigator listeners that pass activity events on. Registration and
 * removal go through one lazily created instance.
 */
package com.melrivik.suixingou.common.lifecycle;

import android.app.Activity;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.suixingou.common.callback.listener.Navigator;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能描述：Activity相关回调的注册类
 */
public class ActivityCallbackRegistry {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ActivityCallbackRegistry instance = null;
    /**
     * Copy-on-write so listeners can be added or removed from other threads while a dispatch loop
     * is running.
     */
    private CopyOnWriteArrayList<Navigator> listeners;

    private ActivityCallbackRegistry() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public static ActivityCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityCallbackRegistry.class) {
                if (instance == null) {
                    instance = new ActivityCallbackRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(Navigator listener) {
        if (!ObjectUtils.isEmpty(listener)) {
            // Null listeners are ignored; duplicates are not checked, so one listener added twice
            // is called twice.
            this.listeners.add(listener);
        }
    }

    public void removeListener(Navigator listener) {
        if (!ObjectUtils.isEmpty(this.listeners) && !ObjectUtils.isEmpty(listener)) {
            // Removes only the first matching registration.
            this.listeners.remove(listener);
        }
    }
    
    public void clearListeners() {
        if (!ObjectUtils.isEmpty(this.listeners)) {
            this.listeners.clear();
        }
    }

    /** 分发Activity事件 */
    public void dispatchActivityEvent(Activity activity, String eventCode, String eventValue) {
        if (!ObjectUtils.isEmpty(listeners)) {
            // Listeners are called in registration order, each receiving the event code and value
            // unchanged.
            for (int i = 0; i < listeners.size(); i++) {
                Navigator listener = listeners.get(i);
                if (listener != null) {
                    listener.openWithParams(activity, eventCode, eventValue);
                }
            }
        }
    }

    /** 分发Activity回调 */
    public void dispatchActivity(Activity activity) {
        if (!ObjectUtils.isEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                Navigator listener = listeners.get(i);
                if (listener != null) {
                    // Same order as dispatchActivityEvent, but calls open with only the activity.
                    listener.open(activity);
                }
            }
        }
    }

}
