/*
 * Static helpers read and write values in three private SharedPreferences files. A user file holds
 * the user id, user code, three open-id keys and two token keys; an app-setting file holds
 * caller-chosen string, float and boolean keys; and a global file holds caller-chosen booleans.
 * Every call opens its file by name, so the class keeps no mutable state. Getters return a
 * fallback when ObjectUtils.isEmpty reports the context empty, and setters skip the write in that
 * case. The short-named methods near the end only forward to the app-setting helpers.
 */
package com.gx.easttv.core_framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPrefs {
    private static final String logTag = AppPrefs.class.getSimpleName();

    // 获取用户ID
    public static String getUserId(Context context) {
        // Returns "" without touching SharedPreferences when the context is empty; each user-file
        // getter below repeats this guard.
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences localSharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        // Reads from the user file, with "" as the result when the key was never written.
        return localSharedPreferences.getString("gxcoreframework_user_id", "");
    }

    // 获取用户编号
    public static String getUserCode(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences localSharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return localSharedPreferences.getString("gxcoreframework_userCode", "");
    }


    /**
     * The QQ, WeChat and Weibo getter and setter pairs below each share one key in the user file,
     * so a key renamed in a getter must also be renamed in its setter.
     */
    public static String getQqOpenId(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString("gxcoreframework_open_id_qq", "");
    }


    public static void setQqOpenId(Context context, String openId_qq) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Passing null as openId_qq removes the key, because SharedPreferences treats a null
        // string value as a removal.
        editor.putString("gxcoreframework_open_id_qq", openId_qq);
        // commit writes synchronously on the calling thread; its success flag is ignored here and
        // in every setter below.
        editor.commit();
    }


    public static String getWxOpenId(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString("gxcoreframework_open_id_wx", "");
    }


    public static void setWxOpenId(Context context, String openId_wx) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Must use the same key string as getWxOpenId, or stored values are never read back.
        editor.putString("gxcoreframework_open_id_wx", openId_wx);
        editor.commit();
    }


    public static String getWbOpenId(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString("gxcoreframework_open_id_wb", "");
    }


    public static void setWbOpenId(Context context, String openId_wb) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Must use the same key string as getWbOpenId.
        editor.putString("gxcoreframework_open_id_wb", openId_wb);
        editor.commit();
    }


    /**
     * Clears every key in the named file, not just the keys this class writes. The guard is a
     * plain null check rather than ObjectUtils.isEmpty.
     */
    public static boolean clearPrefs(Context context, String prefName) {
        boolean bool = false;
        if (context != null)
            try {
                context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                        .edit().clear().commit();
                // Set as soon as commit returns without throwing, so the result is true even if
                // commit itself reported failure; it is false only for a null context or an
                // exception.
                bool = true;
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        return bool;
    }


    /**
     * 存储app应用参数（SharedPreferences）
     */
    public static void setAppString(Context context, String key, String value) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_app_setting",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // The key is chosen by the caller. Reading a key stored as a string through getAppFloat or
        // getAppBoolean throws ClassCastException in SharedPreferences.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * key值 默认为空
     */
    public static String getAppString(Context context, String key) {
        // Delegates with "" as the fallback for both a missing key and an empty context.
        return getAppString(context, key, "");
    }


    public static String getAppString(Context context, String key, String defaultValue) {
        // value matters only on the empty-context path; the other path returns straight from
        // SharedPreferences.
        String value = defaultValue;
        if (!ObjectUtils.isEmpty(context)) {
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("gxcoreframework_app_setting",
                            Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, defaultValue);
        }
        return value;
    }


    public static void setAppFloat(Context context, String key, float value) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_app_setting",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getAppFloat(Context context, String key) {
        // A missing key or an empty context reads as 0.0f.
        return getAppFloat(context, key, 0.0f);
    }

    public static float getAppFloat(Context context, String key, float defaultValue) {
        if (!ObjectUtils.isEmpty(context)) {
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("gxcoreframework_app_setting",
                            Context.MODE_PRIVATE);
            return sharedPreferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setAppBoolean(Context context, String key, boolean value) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_app_setting",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getAppBoolean(Context context, String key) {
        // A missing key reads as true, not false; callers who need false as the default must use
        // the three-argument form.
        return getAppBoolean(context, key, true);
    }

    public static boolean getAppBoolean(Context context, String key, boolean defaultValue) {
        if (!ObjectUtils.isEmpty(context)) {
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("gxcoreframework_app_setting",
                            Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The methods from here down forward to the app-setting helpers, so getString and putString
     * use the same file, keys and "" default as getAppString and setAppString.
     */
    public static String getString(Context context, String key) {
        return getAppString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        setAppString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        setAppString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getAppBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setAppBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        setAppBoolean(context, key, value);
    }

    /**
     * Stores a float despite the generic name; read it back with getAppFloat or getAppFloat with a
     * default.
     */
    public static void put(Context context, String key, float value) {
        setAppFloat(context, key, value);
    }

    // 七牛token 图片相关
    public static void setQiniuPicToken(Context context, String value) {
        // Both token keys live in the user file, not the app-setting file, so clearing the user
        // file also drops them.
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gxcoreframework_qiniu_token_pic", value);
        editor.commit();
    }

    public static String getQiniuPicToken(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString("gxcoreframework_qiniu_token_pic", "");
    }

    public static void setQiniuVideoToken(Context context, String value) {
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gxcoreframework_qiniu_token_video", value);
        editor.commit();
    }

    public static String getQiniuVideoToken(Context context) {
        if (ObjectUtils.isEmpty(context))
            return "";

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_user_prefs",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString("gxcoreframework_qiniu_token_video", "");
    }

    /**
     * 全局字段设置，与用户信息没有任何关系
     */
    public static void setGlobalBoolean(Context context, String key, boolean value) {
        // Global booleans use a third file, so the same key given here and to setAppBoolean holds
        // two independent values.
        if (ObjectUtils.isEmpty(context))
            return;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_app_global_setting",
                        Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns true both for an empty context and for a missing key, so callers cannot tell the two
     * cases apart.
     */
    public static boolean getGlobalBoolean(Context context, String key) {
        if (ObjectUtils.isEmpty(context))
            return true;

        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gxcoreframework_app_global_setting",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }


}
