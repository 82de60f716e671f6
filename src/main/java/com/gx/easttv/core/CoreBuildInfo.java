/*
 * Compile-time build constants; DEBUG is false and the build type is release, so code that
 * branches on them takes the release path.
 */
package com.gx.easttv.core;

/**
 * 构建信息常量
 */
public final class CoreBuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.gx.easttv.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lower23";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.1.1";
}
