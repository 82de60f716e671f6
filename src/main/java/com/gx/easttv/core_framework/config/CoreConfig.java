/*
 * Value object for init: all three fields are final and set only by the constructor, with no null
 * checks, so a config never changes after creation. CoreSdk.init reads its application and debug
 * flag.
 */
package com.gx.easttv.core_framework.config;

import android.app.Application;

/**
 * 基础库配置，由 {@link com.gx.easttv.core_framework.config.builder.CoreConfigBuilder} 创建
 */
public class CoreConfig {

    private final Application application;
    private final boolean debug;
    private final String storeDir;

    public CoreConfig(Application application, boolean debug, String storeDir) {
        this.application = application;
        this.debug = debug;
        this.storeDir = storeDir;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getStoreDir() {
        return storeDir;
    }
}
