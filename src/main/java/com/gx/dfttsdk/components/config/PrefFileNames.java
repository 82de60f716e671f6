/*
 * Constant names for three SharedPreferences files that keep user data, app settings and app-wide
 * global settings in separate files.
 */
package com.gx.dfttsdk.components.config;

/**
 * SharedPreference 本地 数据文件名
 *
 */

public class PrefFileNames {
    public final static String USER_PREFS_NAME = "gxcoreframework_user_prefs";// 个人信息数据文件
    public final static String APP_SETTING_NAME = "gxcoreframework_app_setting";// 配置数据数据文件
    public final static String APP_GLOBAL_SETTING_NAME = "gxcoreframework_app_global_setting"; // app 全局配置文件
}
