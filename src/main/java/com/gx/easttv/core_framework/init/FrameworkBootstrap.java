/*
 * Entry point for starting the library. It only forwards the Context to ComponentManager.init.
 */
package com.gx.easttv.core_framework.init;

import android.content.Context;

import com.gx.easttv.core_framework.init.module.ComponentManager;

/**
 * 基础库初始化类
 *
 */
public final class FrameworkBootstrap {

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        ComponentManager.init(context);
    }

}
