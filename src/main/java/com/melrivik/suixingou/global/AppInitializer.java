/*
 * Sets up the app's SDKs and listeners from static state. In the main process only, each init call
 * initializes CoreSdk, adds listeners that run first-open work on foreground or tag change and
 * report activity on resume, and initializes the trade manager. Push, the third-party platform,
 * share and crash-reporting setup run only while initialized is false. initialized is set true
 * after the first call, so a repeated call repeats the main-process block but skips those
 * services. getAppContext returns null until init runs.
 */
package com.melrivik.suixingou.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.lanbenix.onceclick.aop.OnceClickConfig;
import com.gx.easttv.core_framework.common.net.DfttDefaultParameter;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.sdk.CoreSdk;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.core.lifecycle.ActivityStateAdapter;
import com.melrivik.core.lifecycle.AppStateListener;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.banner_push.push.AppPushManager;
import com.melrivik.suixingou.business.manager.alibc.AliTradeManager;
import com.melrivik.suixingou.business.statistics.report.AppLaunchReporter;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.AppVersionHelper;

import net.jalvavan.easttv.thirdplatform.ShareConfig;
import net.jalvavan.easttv.thirdplatform.ThirdPlatformManager;

public class AppInitializer {

    private static Context appContext;
    /**
     * Guards only the second block; the main-process block runs on every init call.
     */
    private static boolean initialized = false;

    public static void init(Application application, String appKey, boolean isDebug) {
        OnceClickConfig.init(false);
        appContext = application;
        // Read in every process but passed on only in the main process.
        final String channel = CoreSdk.getChannel(application);

        if (ValidateUtils.isAppMainProcess(application)) {// 主进程中执行
            CoreSdk.init(application, channel, appKey, isDebug);

            CoreApplication.reserved().addCommonListener(new AppStateListener() {
                @Override
                public void onForeground() {
                    // Both listener callbacks run the same first-open work, so it repeats on every
                    // foreground or tag change.
                    onFirstOpen(application);
                    AppLog.logVerboseObject("onSdkInitSuccess");
                }

                @Override
                public void onTagChanged(String tag) {
                    onFirstOpen(application);
                    AppLog.logVerboseObject("errorMsg>>" + tag);
                }
            });

            CoreApplication.reserved().addActivityListener(new ActivityStateAdapter() {
                @Override
                public void onActivityResumed(Activity activity) {
                    AppLaunchReporter.reportUserActivity(application);
                }
            });

            AliTradeManager.getInstance().init();
        }

        if (!initialized) {
            if (ValidateUtils.isAppMainProcess(application)) {
                AppPushManager.getInstance().init(application, appKey, isDebug);
            }

            // The platform manager is initialized here with the application, then again inside
            // initShareSdk with its config, in that order.
            ThirdPlatformManager.init(application);
            initShareSdk(application, isDebug);
            initBugtags(application);
        }

        initialized = true;
    }

    /**
     * Binds the push client id from the ime value, then runs setupFirstOpenServices, which stores
     * the first-open preference as true. After that, the preference is stored as false, so it
     * always ends false. Version info is saved last, after the isUpToDate check has already read
     * it.
     */
    private static void onFirstOpen(Application application) {
        final String ime = DfttDefaultParameter.getInstance().getIme();
        AppPushManager.getInstance().bindClientId(ime);
        setupFirstOpenServices(application);
        AppPrefs.setBoolean(application, "com_cyralin_melrivik_app_first_open", false);
        AppVersionHelper.saveVersionInfo(application);
    }

    private static void setupFirstOpenServices(Application application) {
        AppPrefs.putBoolean(application, "com_cyralin_melrivik_app_first_open", true);

        // The app-open report is sent only when isUpToDate returns false. appContext is the same
        // application stored by init.
        if (!AppVersionHelper.isUpToDate(appContext)) {
            AppLaunchReporter.reportAppOpen(application);
        }

        AppLaunchReporter.reportUserActivity(application);
    }

    private static void initShareSdk(Application application, boolean isDebug) {
        // The config's app ids and secret come from string resources; the debug flag is passed
        // through.
        ShareConfig config = ShareConfig.builder();
        config.setQqAppId(application.getString(R.string.qq_app_id))
                .setWxAppId(application.getString(R.string.wx_app_id))
                .setWxAppSecret(application.getString(R.string.wx_app_secret))
                .setDebug(isDebug);
        ThirdPlatformManager.init(config, new OkHttpRequester());
    }

    /**
     * 释放资源
     */
    public static void release() {
        CoreSdk.release();
    }

    /**
     * Any Exception or Error while starting crash reporting is printed and swallowed, so init
     * continues.
     */
    private static void initBugtags(Application application) {
        try {
            Bugtags.start(application.getString(R.string.bugtags_live_appKey), application, 0,
                    new BugtagsOptions.Builder().
                            trackingLocation(false).//是否获取位置
                            trackingCrashLog(true).//是否收集crash
                            trackingConsoleLog(true).
                            //是否收console log
                            build());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until init has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
