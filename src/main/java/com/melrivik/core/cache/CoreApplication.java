/*
 * Singleton concrete application. initSdk sets time-sync limits, reporting and debug flags, runs
 * the superclass init with gzip and cache disabled, then runs setup for config saving, factories
 * and lifecycle callbacks.
 */
package com.melrivik.core.cache;

import android.app.Application;

import com.gx.dfttsdk.components.config.BaseSdkConfig;
import com.gx.easttv.core_framework.CoreSdk;
import com.gx.easttv.core_framework.bootstrap.SdkBootstrap;
import com.gx.easttv.core_framework.common.net.TimeSyncManager;
import com.melrivik.core.sdk.AppConfig;

public final class CoreApplication extends BaseApplication {
    private static volatile CoreApplication instance = null;

    protected CoreApplication() {
    }

    public static CoreApplication getInstance() {
        if (instance == null) {//第一次检查
            synchronized (CoreApplication.class) {// 第二次检查
                if (instance == null) {
                    instance = new CoreApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Same as getInstance().
     */
    public static CoreApplication reserved() {
        return getInstance();
    }

    @Override
    public SdkBootstrap initWithoutGzipAndCache(Application application, BaseSdkConfig config) {
        // Both flags are cleared before super.init, so init runs with them off.
        setGzipEnabled(false);
        setCacheEnabled(false);
        super.init(application, config);
        return this;
    }

    public CoreApplication initSdk(Application context, SdkConfig config) {
        // Time-sync timeout is 2 × 60 × 1000 = 120000 ms, and the retry count is 1 + 3 = 4.
        TimeSyncManager.getInstance().setTimeoutMillis(2 * 60 * 1000).setRetryCount(1 + 3);
        setReportEnabled(config.isReportEnabled());
        CoreSdk.debug = AppConfig.debugEnabled;
        // initWithoutGzipAndCache runs before setup; setup then registers the activity factories.
        initWithoutGzipAndCache(context, config);
        setup(context, config);
        return this;
    }
}
