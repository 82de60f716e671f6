/*
 * Holds app-wide constants: a page size of 20, three loading-state codes, image and APK file
 * suffixes, and a latitude and longitude that anyone can change.
 */
package com.gx.easttv.core_framework.bootstrap;

import com.gx.easttv.core_framework.config.CoreBaseConfig;

/**
 * App 级别的一些常量
 */
@SuppressWarnings("unused")
public class AppConstants extends CoreBaseConfig {

  public static final int MAX_ITEMS = 20;

  //一些状态相关
  public static final int STATE_NONE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_DONE = 2;

  /**
   * Both coordinates start at -1 until some code writes real values into these public static
   * fields.
   */
  public static double latitude = -1;
  public static double longitude = -1;

  //图片的后缀格式
  public static CharSequence[] IMAGE_SUFFIXES = {
      ".jpe", ".jpg", ".jpeg", ".png", ".bmp", ".dib", ".jfif", ".tif", ".ico", ".gif"
  };

  //apk的后缀
  public static CharSequence[] APK_SUFFIXES = {
      ".apk"
  };
}
