/*
 * Collects an Application, a debug flag and a store directory through chained setters, then passes
 * all three to a new CoreConfig in one build call.
 */
package com.gx.easttv.core_framework.config.builder;

import android.app.Application;

import com.gx.easttv.core_framework.config.CoreConfig;

public class CoreConfigBuilder {

    private Application application;
    private boolean debug;
    private String storeDir;

    public CoreConfigBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public CoreConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public CoreConfigBuilder setStoreDir(String storeDir) {
        this.storeDir = storeDir;
        return this;
    }

    /**
     * Unset fields pass Java defaults: null for the application and directory, false for debug.
     * Each call builds a new CoreConfig.
     */
    public CoreConfig build() {
        return new CoreConfig(application, debug, storeDir);
    }
}
