/*
 * Base for components kept by ComponentManager. create looks instances up through it and post
 * hands work to it. Subclasses override onInit and onDestroy, which do nothing here.
 */
package com.gx.easttv.core_framework.init.module;

import android.content.Context;

/**
 * 组件基类
 *
 */

public abstract class BaseComponent {

    public static final <T extends BaseComponent> T create(Class<T> clazz) {
        return ComponentManager.getComponent(clazz);
    }

    protected void onInit(Context context) {

    }

    protected void onDestroy(Context context) {

    }

    protected final void post(Runnable runnable) {
        ComponentManager.post(runnable);
    }

}
