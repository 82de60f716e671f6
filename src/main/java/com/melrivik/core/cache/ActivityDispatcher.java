/*
 * Singleton that passes activity lifecycle events on to registered ActivityStateAdapter listeners,
 * and also holds the JSON converter set through BaseApplication.setJsonHelper. BaseApplication's
 * lifecycle callbacks call the three notify methods. Each notify method returns early when the
 * activity or the listener list is empty, then calls one adapter method on every non-empty
 * listener.
 */
package com.melrivik.core.cache;

import android.app.Activity;
import android.os.Looper;

import com.gx.dfttsdk.components.config.JsonConverterHolder;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.lifecycle.ActivityStateAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityDispatcher extends JsonConverterHolder {

    private MainThreadHandler handler;
    /**
     * The notify loops iterate over a snapshot, so a listener that removes itself inside a
     * callback causes no ConcurrentModificationException. Duplicates are kept: an adapter added
     * twice is called twice, and one remove drops only its first entry.
     */
    private CopyOnWriteArrayList<ActivityStateAdapter> listeners;

    private ActivityDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
    }
    //----singleton-----

    private static volatile ActivityDispatcher instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static ActivityDispatcher getInstance() {
        if (instance == null) {//第一次检查
            synchronized (ActivityDispatcher.class) {// 第二次检查
                if (instance == null) {
                    instance = new ActivityDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first call and bound to the main Looper, so posted work runs on the UI thread.
     */
    public MainThreadHandler getHandler() {
        return handler == null ? handler = new MainThreadHandler(Looper.getMainLooper()) : handler;
    }
    //----singleton-----

    public void addListener(ActivityStateAdapter listener) {
        if (ObjectUtils.isEmpty(listener)) return;
        synchronized (ActivityDispatcher.class) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityStateAdapter listener) {
        if (ObjectUtils.isEmpty(listeners) || listener == null) return;
        listeners.remove(listener);
    }

    public void clearListeners() {
        if (ObjectUtils.isEmpty(listeners)) return;
        listeners.clear();
    }

    /**
     * BaseApplication calls this only when a resume follows a period with isForeground false, so
     * listeners get onActivityResumed once per return from background.
     */
    public void notifyActivityChanged(Activity activity) {
        if (ObjectUtils.isEmpty(activity) || ObjectUtils.isEmpty(listeners)) return;
        for (ActivityStateAdapter listener : listeners) {
            if (ObjectUtils.isEmpty(listener)) continue;
            listener.onActivityResumed(activity);
        }
    }

    /**
     * isAppForeground is the flag from before this resume is handled, because BaseApplication
     * refreshes it only after the call.
     */
    public void notifyResumed(boolean isAppForeground, Activity activity) {
        if (ObjectUtils.isEmpty(activity) || ObjectUtils.isEmpty(listeners)) return;
        for (ActivityStateAdapter listener : listeners) {
            if (ObjectUtils.isEmpty(listener)) continue;
            listener.onActivityVisibilityChanged(isAppForeground, activity);
        }
    }

    /**
     * Also receives the flag as last computed, which is usually at the preceding pause.
     */
    public void notifyStopped(boolean isAppForeground, Activity activity) {
        if (ObjectUtils.isEmpty(activity) || ObjectUtils.isEmpty(listeners)) return;
        for (ActivityStateAdapter listener : listeners) {
            if (ObjectUtils.isEmpty(listener)) continue;
            listener.onActivityFocusChanged(isAppForeground, activity);
        }
    }
}
