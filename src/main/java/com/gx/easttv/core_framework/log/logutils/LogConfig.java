/*
 * Supplies the tag that log output is written under.
 */
package com.gx.easttv.core_framework.log.logutils;

/**
 * 日志配置
 */
public interface LogConfig {

    String getTag();
}
