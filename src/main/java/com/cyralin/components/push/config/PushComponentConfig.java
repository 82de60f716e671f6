/*
 * Keeps one process-wide set of push options: tag, icons, auto-init, crash handling, wake-up and
 * alias, each with a default and a chainable setter. The only instance comes from getInstance, and
 * PushController reads it: getAutoInitPushService once during init, and getAlias each time an
 * alias is needed. The auto-init setting must therefore be made before PushController.init, while
 * a new alias takes effect on the next bind or unbind call.
 */
package com.cyralin.components.push.config;

import com.cyralin.components.push.ResourceIds;

public class PushComponentConfig {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PushComponentConfig instance;
    /**
     * 推送注册的Tag类型
     */
    private String pushTag = "components_push_tag";
    /**
     * 是否自动初始化推送SDK
     */
    private boolean autoInitPushService = true;
    /**
     * 是否自动捕获并处理未知的异常
     */
    private boolean sdkCrashHandler = false;
    /**
     * 小白条Icon
     */
    private int smallLauncherIcon = ResourceIds.DrawableIds.components_ic_push;
    /**
     * 下拉列表的Icon
     */
    private int largeLauncherIcon = ResourceIds.DrawableIds.components_ic_push;
    /**
     * 是否自动唤醒Activity
     */
    private boolean autoWakeupLaunchActivity = true;
    /**
     * 别名
     */
    private String alias;

    private PushComponentConfig() {
    }

    /**
     * The unlocked null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static PushComponentConfig getInstance() {
        if (instance == null) {
            synchronized (PushComponentConfig.class) {
                if (instance == null) {
                    instance = new PushComponentConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * getInstance().setAlias(id).setAutoInitPushService(false).
     */
    public PushComponentConfig setAutoInitPushService(boolean autoInitPushService) {
        this.autoInitPushService = autoInitPushService;
        return this;
    }

    public PushComponentConfig setSmallLauncherIcon(int smallLauncherIcon) {
        this.smallLauncherIcon = smallLauncherIcon;
        return this;
    }

    public PushComponentConfig setLargeLauncherIcon(int largeLauncherIcon) {
        this.largeLauncherIcon = largeLauncherIcon;
        return this;
    }

    public PushComponentConfig setSdkCrashHandler(boolean sdkCrashHandler) {
        this.sdkCrashHandler = sdkCrashHandler;
        return this;
    }

    public PushComponentConfig setAutoWakeupLaunchActivity(boolean autoWakeupLaunchActivity) {
        this.autoWakeupLaunchActivity = autoWakeupLaunchActivity;
        return this;
    }

    public PushComponentConfig setPushTag(String pushTag) {
        this.pushTag = pushTag;
        return this;
    }

    public PushComponentConfig setAlias(String alias) {
        this.alias = alias;
        return this;
    }


    public boolean getAutoInitPushService() {
        return autoInitPushService;
    }

    public int getSmallLauncherIcon() {
        return smallLauncherIcon;
    }

    public int getLargeLauncherIcon() {
        return largeLauncherIcon;
    }

    public boolean getSdkCrashHandler() {
        return sdkCrashHandler;
    }

    public boolean getAutoWakeupLaunchActivity() {
        return autoWakeupLaunchActivity;
    }

    public String getPushTag() {
        return pushTag;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        // alias is left out of this string, so logging the config never shows it. Three of the
        // labels also differ from the names of the fields they print.
        return "PushComponentConfig{" +
                "pushTag='" + pushTag + '\'' +
                ", isDFTTSdkAutoInitPushService=" + autoInitPushService +
                ", isSdkCrashHandler=" + sdkCrashHandler +
                ", smallLauncherIcon=" + smallLauncherIcon +
                ", largeLauncherIcon=" + largeLauncherIcon +
                ", isAutoWakeupLaunchActivity=" + autoWakeupLaunchActivity +
                '}';
    }
}
