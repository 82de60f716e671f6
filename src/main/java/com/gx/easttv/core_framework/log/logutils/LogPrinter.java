/*
 * Declares two methods for each level from error to wtf: one takes a format string with arguments,
 * the other a single object to print. DefaultLogPrinter implements them over android.util.Log.
 */
package com.gx.easttv.core_framework.log.logutils;

/**
 * 日志输出接口
 */
public interface LogPrinter {

    void error(String message, Object... args);

    void error(Object object);

    void debug(String message, Object... args);

    void debug(Object object);

    void warn(String message, Object... args);

    void warn(Object object);

    void info(String message, Object... args);

    void info(Object object);

    void verbose(String message, Object... args);

    void verbose(Object object);

    void wtf(String message, Object... args);

    void wtf(Object object);
}
