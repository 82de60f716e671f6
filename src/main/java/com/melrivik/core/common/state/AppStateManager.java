/*
 * Holds one process-wide app state: a list of AppStateListener objects told about foreground entry
 * and tag changes, and a keyed queue of InitCallback objects held until SDK initialization. The
 * notifyForeground and notifyTag flags decide which events reach listeners, and they also make
 * addListener replay the foreground event and the last tag to a late listener at once. initSdk or
 * initSdkDelayed sets initialized and drains the queue. After that, or once the stored success
 * flag reads true, addInitCallback runs a callback straight away instead of queueing it.
 */
package com.melrivik.core.common.state;

import android.app.Application;
import android.os.Looper;

import com.gx.dfttsdk.components.config.JsonConverterHolder;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.core.lifecycle.AppStateListener;
import com.melrivik.core.common.util.PrefKeys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateManager extends JsonConverterHolder {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppStateManager instance;

    private MainThreadHandler mainHandler;

    /**
     * add does not check for duplicates, so a listener added twice receives each event twice.
     */
    private CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * notifyCreate is only stored and read back in this class; notifyForeground and notifyTag gate
     * both dispatch and the replay in addListener.
     */
    private boolean notifyCreate = false;
    private boolean notifyForeground = false;
    private boolean notifyTag = false;

    /**
     * Set by either init method; together with the stored success flag it decides whether
     * addInitCallback queues a callback or runs it.
     */
    private boolean initialized = false;

    /**
     * Last tag passed to setTagAndNotify, kept even while notifyTag is false so listeners added
     * later can receive it; null until the first call.
     */
    private String currentTag;

    /**
     * Keyed by a caller-chosen object; putting a second callback under an equal key replaces the
     * first one.
     */
    private ConcurrentHashMap<Object, InitCallback> initCallbacks = new ConcurrentHashMap<>();

    private AppStateManager() {
    }

    /**
     * The unsynchronized first check skips the lock on every call after the instance exists.
     */
    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }

        return instance;
    }

    /**
     * Setters return this so configuration can be chained, e.g.
     * getInstance().setNotifyForeground(true).setNotifyTag(true).
     */
    public AppStateManager setNotifyCreate(boolean notifyCreate) {
        this.notifyCreate = notifyCreate;
        return this;
    }

    public AppStateManager setNotifyForeground(boolean notifyForeground) {
        this.notifyForeground = notifyForeground;
        return this;
    }

    public AppStateManager setNotifyTag(boolean notifyTag) {
        this.notifyTag = notifyTag;
        return this;
    }

    public AppStateManager setInitialized(boolean initialized) {
        this.initialized = initialized;
        return this;
    }

    public boolean isNotifyCreate() {
        return notifyCreate;
    }

    public boolean isNotifyForeground() {
        return notifyForeground;
    }

    public boolean isNotifyTag() {
        return notifyTag;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Created lazily on first use and bound to the main Looper; initSdkDelayed posts its delayed
     * step through it.
     */
    public MainThreadHandler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new MainThreadHandler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * Add listener for listening app state
     */
    public void addListener(AppStateListener listener) {
        if (!ObjectUtils.isEmpty(listener)) {
            synchronized (listeners) {
                listeners.add(listener);
            }

            // Replay for a late listener: with notifyForeground on it gets onForeground now, and
            // with notifyTag on it gets the last tag, which is null if setTagAndNotify has not run
            // yet.
            if (listener != null && notifyForeground) {
                listener.onForeground();
            }

            if (listener != null && notifyTag) {
                listener.onTagChanged(currentTag);
            }

        }
    }

    /**
     * Remove specific listener
     */
    public void removeListener(AppStateListener listener) {
        if (!ObjectUtils.isEmpty(listeners) && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Clear all listeners
     */
    public void clearListeners() {
        // Clearing listeners also drops every queued init callback, so none of them will run on a
        // later initSdk.
        clearInitCallbacks();

        if (!ObjectUtils.isEmpty(listeners)) {
            listeners.clear();
        }
    }

    /**
     * Notify all listeners
     */
    public void dispatchForeground() {
        // With notifyForeground false nothing is sent and nothing is remembered for later.
        if (!ObjectUtils.isEmpty(listeners) && notifyForeground) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onForeground();
            }
        }
    }

    /**
     * Notify all listeners when activity tag changed
     */
    public void setTagAndNotify(String tag) {
        // Stored before the flag check so the replay in addListener always has the latest tag.
        currentTag = tag;

        if (!ObjectUtils.isEmpty(listeners) && notifyTag) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTagChanged(tag);
            }
        }
    }


    /**
     * Set state, run the init callbacks and store the init flag
     */
    public synchronized void initSdk() {
        // initialized is set before the context check, so even when the Application is missing and
        // the method returns early, later addInitCallback calls run at once, while already queued
        // callbacks stay queued and the success flag is not written.
        initialized = true;

        Application context = CoreApplication.reserved().getApplication();

        if (ObjectUtils.isEmpty(context)) {
            return;
        }

        // With nothing queued there is nothing to run, only the success flag to persist.
        if (ObjectUtils.isEmpty(initCallbacks)) {
            PrefKeys.putBoolean(context, "com_gx_dfttsdk_components_config_sdk_init_success", true);
            return;
        }

        // Callbacks run on the calling thread while this object's lock is held; a callback that
        // calls another synchronized method here re-enters the same lock, since Java monitors are
        // reentrant.
        runInitCallbacks();

        PrefKeys.putBoolean(context, "com_gx_dfttsdk_components_config_sdk_init_success", true);
    }

    /**
     * Set state, run the init callbacks and notify CoreApplication after its delay
     */
    public synchronized void initSdkDelayed() {
        // Unlike initSdk this path neither needs the Application nor writes the stored success
        // flag; it only tells CoreApplication to leave its initializing state after the delay
        // CoreApplication reports.
        initialized = true;

        runInitCallbacks();

        MainThreadHandler handler = getMainHandler();
        if (!ObjectUtils.isEmpty(handler)) {
            handler.postRunnableDelayed(new Runnable() {
                @Override
                public void run() {
                    CoreApplication.reserved().setInitializing(false);
                }
            }, CoreApplication.reserved().getInitDelay());
        }


    }

    /**
     * Run callbacks set by addInitCallback(...)
     */
    private synchronized void runInitCallbacks() {
        // Removing entries while iterating is allowed by ConcurrentHashMap's weakly consistent
        // iterator. Each callback is removed only after its onSuccess returns, so one that throws
        // stays queued and the exception ends the loop.
        if (!ObjectUtils.isEmpty(initCallbacks)) {
            for (Map.Entry<Object, InitCallback> entry : initCallbacks.entrySet()) {
                if (!ObjectUtils.isEmpty(entry)) {
                    final Object key = entry.getKey();
                    InitCallback value = entry.getValue();

                    if (!ObjectUtils.isEmpty(value)) {
                        value.onSuccess();

                        initCallbacks.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Add a callback to run once the sdk has initialized.
     */
    public synchronized void addInitCallback(Object key, InitCallback initCallback) {
        if (initCallbacks == null) {
            initCallbacks = new ConcurrentHashMap<>();
        }

        if (ObjectUtils.isEmpty(key) || ObjectUtils.isEmpty(initCallback)) {
            return;
        }

        // Example: with no stored flag and initialized false, the callback waits under its key;
        // after initSdk, or once the stored flag reads true, the same call invokes onSuccess at
        // once on the caller's thread.
        if (!PrefKeys.getBoolean(CoreApplication.reserved().getApplication(), "com_gx_dfttsdk_components_config_sdk_init_success", false) && !initialized) {
            initCallbacks.put(key, initCallback);
        } else {
            initCallback.onSuccess();
        }
    }

    /**
     * Removes a queued callback so it will not run; a callback that already ran is unaffected.
     */
    public synchronized void removeInitCallback(Object key) {
        if (!ObjectUtils.isEmpty(initCallbacks) && !ObjectUtils.isEmpty(key)) {
            initCallbacks.remove(key);
        }
    }

    public void clearInitCallbacks() {
        if (!ObjectUtils.isEmpty(initCallbacks)) {
            initCallbacks.clear();
        }
    }

    /**
     * InitCallback to be invoked when the SDK has been initialized.
     */
    public interface InitCallback {
        /**
         * Called on the thread that calls initSdk, initSdkDelayed or addInitCallback.
         */
        void onSuccess();

        void onFailure();
    }
}
