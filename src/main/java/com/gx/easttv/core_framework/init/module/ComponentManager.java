/*
 * Keeps one lazily created instance per component class. Each instance is built by reflection
 * through its no-argument constructor and gets onInit with the stored application context before
 * it is published. Also owns a single background LooperThread, started by init or by the first
 * post, which receives posted runnables. Call init before the first getComponent: onInit receives
 * whatever context is stored at that moment, or null if init has not run yet.
 */
package com.gx.easttv.core_framework.init.module;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件管理：每个组件类只创建一个实例，创建后调用 onInit；post 的任务在后台 LooperThread 上执行
 */
public final class ComponentManager {

    private static final Map<Class<?>, BaseComponent> components = new ConcurrentHashMap<>();

    private static Context appContext;
    private static LooperThread looperThread;

    private ComponentManager() {
    }

    public static void init(Context context) {
        // Stores the application context rather than the caller's context. A null context stays
        // null.
        appContext = context == null ? null : context.getApplicationContext();
        ensureLooper();
    }

    public static <T extends BaseComponent> T getComponent(Class<T> clazz) {
        BaseComponent component = components.get(clazz);
        if (component == null) {
            // The second lookup under the lock keeps two threads from both creating and
            // initialising the same class. Because onInit runs before put, the unlocked fast path
            // only ever sees initialised components.
            synchronized (components) {
                component = components.get(clazz);
                if (component == null) {
                    component = newInstance(clazz);
                    component.onInit(appContext);
                    components.put(clazz, component);
                }
            }
        }
        return clazz.cast(component);
    }

    static void post(Runnable runnable) {
        ensureLooper().post(runnable);
    }

    /**
     * Synchronized so that concurrent init and post calls start only one thread.
     */
    private static synchronized LooperThread ensureLooper() {
        if (looperThread == null) {
            looperThread = new LooperThread();
            looperThread.start();
        }
        return looperThread;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            // Any reflection failure, such as a missing no-argument constructor or a constructor
            // that throws, becomes an unchecked exception naming the class.
            throw new IllegalStateException("Can't create component " + clazz.getName(), e);
        }
    }
}
