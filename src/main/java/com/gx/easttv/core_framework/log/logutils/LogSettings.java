/*
 * Eager singleton implementing LogConfig. Its tag is the fixed string AppLog, which
 * DefaultLogPrinter reads for every line.
 */
package com.gx.easttv.core_framework.log.logutils;

/**
 * 日志配置的单例
 */
public final class LogSettings implements LogConfig {

    private static final LogSettings INSTANCE = new LogSettings();

    private LogSettings() {
    }

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTag() {
        return "AppLog";
    }
}
