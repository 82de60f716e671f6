/*
 * Static facade that forwards each log call to one shared DefaultLogPrinter and exposes the
 * LogSettings singleton as its LogConfig. Each level has a message-with-args form and a
 * single-object form.
 */
package com.gx.easttv.core_framework.log;

import com.gx.easttv.core_framework.log.logutils.LogConfig;
import com.gx.easttv.core_framework.log.logutils.LogSettings;
import com.gx.easttv.core_framework.log.logutils.DefaultLogPrinter;
import com.gx.easttv.core_framework.log.logutils.LogPrinter;

/**
 * 日志处理类
 *
 *
 */
public final class AppLog {

  /**
   * Both fields are set once when the class loads and are not reassigned here, so every caller
   * shares the same printer and the same settings.
   */
  private static LogPrinter logger = new DefaultLogPrinter();
  private static LogSettings config = LogSettings.getInstance();

  /**
   * 获取日志配置。
   *
   * @return 日志配置
   */
  public static LogConfig getConfig() {
    return config;
  }

  /**
   * Methods that take a message and args pass both to the printer unchanged. How the args are
   * applied depends on the printer.
   */
  public static void logError(String message, Object... args) {
    logger.error(message, args);
  }

  public static void logErrorObject(Object object) {
    logger.error(object);
  }

  public static void logDebug(String message, Object... args) {
    logger.debug(message, args);
  }

  public static void logDebug(Object object) {
    logger.debug(object);
  }

  public static void logDebugObject(Object object) {
    logger.debug(object);
  }

  public static void logWarn(String message, Object... args) {
    logger.warn(message, args);
  }

  public static void logWarnObject(Object object) {
    logger.warn(object);
  }

  public static void logInfo(String message, Object... args) {
    logger.info(message, args);
  }

  public static void logInfoObject(Object object) {
    logger.info(object);
  }

  public static void logVerbose(String message, Object... args) {
    logger.verbose(message, args);
  }

  public static void logVerboseObject(Object object) {
    logger.verbose(object);
  }

  public static void logWtf(String message, Object... args) {
    logger.wtf(message, args);
  }

  public static void logWtfObject(Object object) {
    logger.wtf(object);
  }

  /**
   * logMessage and the short forms below are aliases: d, print and debug log at debug level like
   * logDebugObject, and e logs at error level like logErrorObject.
   */
  public static void logMessage(String message) {
    logger.debug(message);
  }


  public static void e(Object object) {
    logger.error(object);
  }

  public static void d(Object object) {
    logger.debug(object);
  }

  public static void print(Object object) {
    logger.debug(object);
  }

  public static void debug(String message) {
    logger.debug(message);
  }

}
