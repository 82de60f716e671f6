/*
 * Adds a push-enabled default of true on top of CoreBaseConfig.
 */
package com.cyralin.components.push.config;

import com.gx.easttv.core_framework.config.CoreBaseConfig;

/**
 * 推送配置
 */
public class PushDefaults extends CoreBaseConfig {
    public static final boolean IS_ENABLED = true;
}
