package com.gx.easttv.core_framework.config;

/**
 * 常量配置类的基类
 */
public abstract class CoreBaseConfig {
}
