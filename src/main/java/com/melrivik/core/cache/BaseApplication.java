/*
 * Bootstrap base class that configures the SDK, saves its settings and turns Android activity
 * callbacks into ActivityDispatcher notifications. setup runs attach (store app, read debug flag,
 * register activity factories), then saveConfig through ConfigStore, then a one-time lifecycle
 * registration. Server-time and silent-init callbacks from the superclass set AppStateManager
 * flags and start either an immediate or a delayed init. The shared isForeground flag is read by
 * each callback before it is refreshed, so listeners see the state from before the event.
 */
package com.melrivik.core.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gx.easttv.core.common.base.BaseActivityDelegate;
import com.gx.easttv.core.common.infrastructure.Configurator;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.ActivityDelegate;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.ActivityDelegateFactory;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansion;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansionFactory;
import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.bootstrap.SdkBootstrap;
import com.gx.easttv.core_framework.bootstrap.SdkInitializer;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintFragmentExpansion;
import com.melrivik.core.common.state.AppStateManager;
import com.melrivik.core.common.util.ActivityUtils;
import com.melrivik.core.lifecycle.ActivityStateAdapter;
import com.melrivik.core.lifecycle.AppStateListener;

public abstract class BaseApplication extends SdkBootstrap {


    /**
     * Routes to setRetry, which calls super.setRetryCount directly; calling this.setRetryCount
     * there would recurse forever.
     */
    @Override
    public SdkInitializer setRetryCount(int count) {
        return setRetry(count);
    }

    /**
     * Goes through setTimeout, so one value sets the connect, write and read timeouts;
     * setConnectTimeout(5000) leaves all three at 5000.
     */
    @Override
    public SdkInitializer setConnectTimeout(long timeout) {
        return setTimeout(timeout);
    }

    /**
     * Starts true, so the first resume after launch fires only notifyResumed and not
     * notifyActivityChanged.
     */
    private boolean isForeground = true;
    /**
     * Keeps the callbacks from being registered a second time when setup runs again.
     */
    private boolean lifecycleRegistered = false;

    private boolean initializing = false;

    /**
     * attach, saveConfig and registerLifecycle run on every call; the last does nothing after its
     * first success.
     */
    protected BaseApplication setup(Application app, SdkConfig config) {
        attach(app, config);
        /* 保存SDK参数设置 */
        saveConfig(app);
        registerLifecycle(app);
        return this;
    }

    protected void attach(Application app, SdkConfig config) {
        // A null or empty app leaves any previously stored application in place.
        if (!ObjectUtils.isEmpty(app))
            application = app;
        /** 配置SDK */
        SdkConfig sdkConfig = SdkConfig.getInstance();
        // The debug flag is read from the SdkConfig singleton and overwrites any earlier
        // setDebugEnabled value.
        debugEnabled = sdkConfig.isDebug();
        /* 注册组件 */
        registerFactories();
        reserved();

    }
    /**
     * Each activity built by the framework gets a LoadHintFragmentExpansion and a
     * BaseActivityDelegate through these two factories.
     */
    public void registerFactories() {
        /* 1、加载dialog  */
        Configurator.registerExpansionFactory(new ActivityExpansionFactory() {
            @Override
            public ActivityExpansion createExpansion(BeamAppCompatActivity activity) {
                return new LoadHintFragmentExpansion(activity);
            }
        });
        /* 2、fragment 跟activity 的生命周期*/
        Configurator.registerActivityDelegateFactory(new ActivityDelegateFactory() {
            @Override
            public ActivityDelegate createActivityDelegate(Activity activity) {
                return new BaseActivityDelegate(activity);
            }
        });
    }

    private void reserved() {
    }

    /**
     * Uses super calls so the overridden setConnectTimeout is not entered again.
     */
    public BaseApplication setTimeout(long timeout) {
        super.setConnectTimeout(timeout);
        super.setWriteTimeout(timeout);
        super.setReadTimeout(timeout);
        return this;
    }

    public BaseApplication setRetry(int count) {
        super.setRetryCount(count);
        return this;
    }

    @Override
    public int getRetryCount() {
        return super.getRetryCount();
    }

    @Override
    public long getConnectTimeout() {
        return super.getConnectTimeout();
    }

    @Override
    public boolean isDebugEnabled() {
        // Holds whatever attach or setDebugEnabled wrote last.
        return debugEnabled;
    }

    public BaseApplication setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * Cleared by AppStateManager getInitDelay() ms after a delayed init.
     */
    public void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    /**
     * The delay is the connect timeout.
     */
    public long getInitDelay() {
        return getConnectTimeout();
    }


    @Override
    protected void onServerTimeSuccess() {
        // Without an application the code takes the error path with tag "ctx=null", which starts a
        // delayed init. Otherwise it sets both notify flags, runs initSdk and then dispatches
        // foreground, in that order.
        AppStateManager manager = AppStateManager.getInstance();
        if (ObjectUtils.isEmpty(getApplication())) {
            onServerTimeError("ctx=null");
            return;
        }
        manager.setNotifyForeground(true).setNotifyCreate(true);
        manager.initSdk();
        manager.dispatchForeground();
    }

    @Override
    protected void onServerTimeError(String tag) {
        // Marks tag and create notifications, schedules the delayed init, then records the tag and
        // notifies.
        AppStateManager manager = AppStateManager.getInstance();
        manager.setNotifyTag(true).setNotifyCreate(true);
        manager.initSdkDelayed();
        manager.setTagAndNotify(tag);
    }


    @Override
    protected void onSilentSuccess() {
        // Only sets a notify flag; no init is started here.
        AppStateManager.getInstance().setNotifyForeground(true);
    }

    @Override
    protected void onSilentFailure() {
        AppStateManager.getInstance().setNotifyTag(true);
    }


//***************************** 生命周期监听回调接口注册和注销  start*************************************


    /**
     * 添加监听者
     */
    public void addCommonListener(AppStateListener listener) {
        // These listeners belong to AppStateManager and are separate from the activity listeners
        // held by ActivityDispatcher.
        AppStateManager.getInstance().addListener(listener);
    }

    /**
     * 删除单个监听
     */
    public void removeCommonListener(AppStateListener listener) {
        AppStateManager.getInstance().removeListener(listener);
    }

//*****************************生命周期监听回调接口注册和注销 end*************************************


    //************************************* 配置持久化存储 start **************************************

    /**
     * 保存配置文件
     */
    private void saveConfig(Application app) {
        // Persists the SdkConfig singleton, not a per-call config.
        if (!ObjectUtils.isEmpty(app)) ConfigStore.saveConfig(app, SdkConfig.getInstance());
    }
    //************************************* 配置持久化存储 end   **************************************

    private void registerLifecycle(Application app) {
        // The flag is set before registering, so only the first call with a non-empty app
        // registers callbacks.
        if (ObjectUtils.isEmpty(app) || lifecycleRegistered) return;
        lifecycleRegistered = true;
        /* 监听Activity的生命周期，只注册一次 */
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 之前不在前台，现在重新回到前台
                if (!isForeground) {
                    AppLog.logWarnObject("isAppForeground>>" + isForeground);
                    ActivityDispatcher.getInstance().notifyActivityChanged(activity);
                }
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
                ActivityDispatcher.getInstance().notifyResumed(isForeground, activity);
                // Refreshed after notifying so that listeners got the pre-resume value.
                isForeground = ActivityUtils.isAppInForeground(app);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Updating at pause lets the following stop or resume see that the app has left
                // the foreground.
                isForeground = ActivityUtils.isAppInForeground(app);
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Notifies with the flag from before this stop, then recomputes it.
                ActivityDispatcher.getInstance().notifyStopped(isForeground, activity);
                isForeground = ActivityUtils.isAppInForeground(app);
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                isForeground = ActivityUtils.isAppInForeground(app);
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                isForeground = ActivityUtils.isAppInForeground(app);
                AppLog.logWarnObject("activity>>" + activity.getClass().getSimpleName());
            }
        });

    }

    //**************************** activity生命周期 start ***********************************************************************************************

    public void clearAll(){
        // Clears only ActivityDispatcher listeners; AppStateManager listeners stay registered.
        clearActivityListeners();
    }


    /**
     * JSON 解析器，MelrivikSdk.getJsonHelper 读取
     */
    public void setJsonHelper(JsonConverter helper) {
        // Stored on the ActivityDispatcher singleton through its inherited setConverter.
        ActivityDispatcher.getInstance().setConverter(helper);
    }

    /**
     * 监听Activity的所有生命周期，在适当的地方释放掉<br/>
     */
    public void addActivityListener(ActivityStateAdapter listener) {
        // The dispatcher keeps the listener until removeActivityListener or clearActivityListeners
        // is called.
        ActivityDispatcher.getInstance().addListener(listener);
    }

    /*** 移除监听 */
    public void removeActivityListener(ActivityStateAdapter listener) {
        ActivityDispatcher.getInstance().removeListener(listener);
    }

    public void clearActivityListeners(){
        ActivityDispatcher.getInstance().clearListeners();
    }
    //**************************** activity生命周期 end *************************************************************************************************

}
