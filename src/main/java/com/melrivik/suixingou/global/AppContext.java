/*
 * Acts as the Application: it installs MultiDex in attachBaseContext, then in onCreate creates the
 * shared SdkManager and runs AppInitializer with an empty key and debug off. It also registers
 * lifecycle callbacks that count started activities and offer the search prompt dialog on each
 * resume outside WelcomeActivity. onTerminate hands cleanup to AppInitializer.release.
 */
package com.melrivik.suixingou.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import android.support.multidex.MultiDex;

import com.sdk.core.SdkManager;
import com.sdk.core.SdkManagerFactory;
import com.melrivik.suixingou.business.startup.ui.WelcomeActivity;
import com.melrivik.suixingou.common.dialog.SearchPromDialog;

/**
 * 应用的初始化工作
 */
public class AppContext extends Application {

    public static final String EMPTY_TEXT = "";

    /**
     * Static and null until onCreate runs. It is assigned before AppInitializer.init.
     */
    public static SdkManager sdkManager;
    /**
     * Rises on each activity start and falls on each stop, so it stays above zero while any
     * activity is started.
     */
    private int startedActivityCount = 0;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resumed activity except WelcomeActivity asks SearchPromDialog whether to show.
            if (!(activity instanceof WelcomeActivity)) {
                SearchPromDialog.showIfNeeded(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sdkManager = SdkManagerFactory.create(this);

        // EMPTY_TEXT is passed as the app key, and debug is off.
        AppInitializer.init(this, EMPTY_TEXT, false);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppInitializer.release();
    }
}
