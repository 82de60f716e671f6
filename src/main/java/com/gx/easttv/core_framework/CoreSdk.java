/*
 * Entry point: init copies the debug flag into the static field before starting
 * FrameworkBootstrap, so code run during bootstrap already sees it. A null config fails with
 * NullPointerException.
 */
package com.gx.easttv.core_framework;

import com.gx.easttv.core_framework.config.CoreConfig;
import com.gx.easttv.core_framework.init.FrameworkBootstrap;

/**
 * 基础库入口
 */
public final class CoreSdk {

    /**
     * 是否调试模式
     */
    public static boolean debug = false;

    private CoreSdk() {
    }

    /**
     * 初始化基础库：记下调试模式并启动组件管理
     */
    public static void init(CoreConfig config) {
        debug = config.isDebug();
        FrameworkBootstrap.init(config.getApplication());
    }
}
