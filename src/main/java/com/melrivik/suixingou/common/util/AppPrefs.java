/*
 * Stores app settings, the user record and cached list JSON in Android SharedPreferences. Simple
 * flags (online mode, local channel change) go through the inherited getBoolean and putBoolean
 * helpers. The user record and the two list caches open their own named preference files directly
 * and write with commit. Each cache entry is keyed by two caller strings joined with an
 * underscore, so writers and readers must pass the same pair. Methods that take a Context return
 * early with false, null, "" or nothing when that context is null.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.util.PrefKeys;
import com.melrivik.core.common.util.ValidateUtils;

/**
 * 应用偏好设置
 *
 */

public class AppPrefs extends PrefKeys {
    /**
     * Every key below is built on this prefix, so changing it orphans values already saved under
     * the old names.
     */
    public static final String KEY_PREFIX2 = "com_cyralin_melrivik_";

    // 当前环境是否为线上环境
    public static final String KEY_ONLINE = KEY_PREFIX2 + "online";

    // 用户凭证（JSON格式的用户信息）
    public static final String KEY_USER_WRAPPER = KEY_PREFIX2 + "json_user_wrapper";

    // 应用是否是首次启动
    public static final String KEY_APP_FIRST_OPEN  = KEY_PREFIX2 + "app_first_open";

    // 是否强制升级
    public static final String KEY_STATISTICS_APP_UPDATE_FORCE = KEY_PREFIX2 + "statistics_app_update_force";

    // 需要升级到的版本号
    public static final String KEY_STATISTICS_APP_UP_VERSION_CODE = KEY_PREFIX2 + "statistics_app_up_version_code";

    // 需要升级到的版本名
    public static final String KEY_STATISTICS_APP_UP_VERSION_NAME = KEY_PREFIX2 + "statistics_app_up_version_name";

    // 欢迎页中用户指引界面是否显示过
    public static final String KEY_WELCOME_USER_GUIDE  = KEY_PREFIX2 + "_welcome_user_guide";

    // SDK全量刷新请求时间
    public static final String KEY_SDK_FULL_REFRESH_TIME = KEY_PREFIX2 + "sdk_full_refresh_time";

    // 缓存的全量刷新请求时间
    public static final String KEY_CACHE_FULL_REFRESH_TIME = KEY_PREFIX2 + "cache_full_refresh_time";

    // 缓存的数据列表
    public static final String KEY_CACHE_DATA_COMMODITY_LIST = KEY_PREFIX2 + "_cache_data_commodity_list";
    /**
     * Used as a preference file name rather than a key, which gives the JSON cache its own file
     * apart from KEY_CACHE_DATA_COMMODITY_LIST.
     */
    public static final String KEY_CACHE_DATA_COMMODITY_LIST_JSON = KEY_PREFIX2 + "_cache_data_commodity_list_json";

    // 频道列表状态
    public static final String KEY_CHANNEL_LIST_STATUS = KEY_PREFIX2 + "channel_list_status";

    // 本地频道是否改变过
    private static final String KEY_CHANNEL_UPDATE_LOCAL_CHANGED = KEY_PREFIX2 + "_channel_update_local_changed";

    /**
     * 是否是线上环境
     */
    public static boolean isOnline() {
        // Takes the application context from CommodityUtils, so callers need no context; the
        // result is false until setOnline has stored a value.
        return getBoolean(CommodityUtils.getAppContext(), KEY_ONLINE, false);
    }

    /**
     * 设置是否是线上环境
     */
    public static void setOnline(boolean flag) {
        // Writes through the same application context that isOnline reads from, so the two calls
        // see the same stored flag.
        putBoolean(CommodityUtils.getAppContext(), KEY_ONLINE, flag);
    }

    /**
     * 存储用户凭证
     */
    public static boolean saveUserWrapper(Context context, String userWrapperJsonStr) {
        // Returns false only for a null context; past this check the method always returns true.
        if (ValidateUtils.isNull(context)) {
            return false;
        }

        // The user record lives in its own named file, the same one getUserWrapper reads and
        // clearUserPrefs wipes.
        SharedPreferences prefs = context.getSharedPreferences("gxcoreframework_user_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_USER_WRAPPER, userWrapperJsonStr);
        // commit writes synchronously on the calling thread, so the record is stored before this
        // method returns.
        editor.commit();
        return true;
    }

    /**
     * 获取用户凭证
     */
    public static String getUserWrapper(Context context) {
        if (ValidateUtils.isNull(context)) {
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences("gxcoreframework_user_prefs", Context.MODE_PRIVATE);
        // Null when nothing was saved or the context was null, so callers must null-check before
        // parsing the JSON.
        return prefs.getString(KEY_USER_WRAPPER, null);
    }

    /**
     * 清除用户信息
     */
    public static void clearUserPrefs(Context context) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        // Wipes two preference files: the one holding the user record and a second named file.
        clearPrefs(context, "gxcoreframework_user_prefs");
        clearPrefs(context, "gxcoreframework_userCode");
    }

    /**
     * 缓存数据列表
     *
     * @param cachedKey         缓存类别
     * @param cachedValue       关联的ID
     * @param cachedDataJsonStr 待缓存的JSON串
     */
    public static void putCachedCommodityList(Context context, String cachedKey, String cachedValue, String cachedDataJsonStr) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        // The entry name is the category and the ID joined by "_", so cachedKey "home" and
        // cachedValue "12" give "home_12"; a null part becomes the text "null".
        String keyName = cachedKey + "_" + cachedValue;
        // KEY_CACHE_DATA_COMMODITY_LIST serves as the preference file name, so all list entries
        // share one file apart from other preferences.
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyName, cachedDataJsonStr);
        editor.commit();
    }

    /**
     * 获取缓存数据列表
     *
     * @param cachedKey   缓存类别
     * @param cachedValue 关联的ID
     */
    public static String getCachedCommodityList(Context context, String cachedKey, String cachedValue) {
        if (ObjectUtils.isNull(context)) {
            return "";
        }

        String keyName = cachedKey + "_" + cachedValue;
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST, Context.MODE_PRIVATE);
        // Returns "" both for a null context and for a missing entry, so an empty result cannot
        // tell a miss from a stored empty string.
        return prefs.getString(keyName, "");
    }

    /**
     * 移除缓存的列表
     *
     * @param cachedKey   缓存类别
     * @param cachedValue 关联的ID
     */
    public static void removeCachedCommodityList(Context context, String cachedKey, String cachedValue) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        String keyName = cachedKey + "_" + cachedValue;
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes only this one entry; other category and ID pairs in the file stay.
        editor.remove(keyName);
        editor.commit();
    }

    /**
     * 缓存数据列表（JSON）
     *
     * @param requestId         请求标识
     * @param cachedValue       关联的ID
     * @param cachedDataJsonStr 待缓存的JSON串
     */
    public static void putCachedCommodityListJson(Context context, String requestId, String cachedValue, String cachedDataJsonStr) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        // Uses the same "requestId_cachedValue" naming as the plain list cache but stores it in
        // the JSON file, so identical pairs in the two caches do not overwrite each other.
        String key = requestId + "_" + cachedValue;
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST_JSON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, cachedDataJsonStr);
        editor.commit();
    }

    /**
     * 获取缓存的数据列表（JSON）
     *
     * @param requestId   请求标识
     * @param cachedValue 关联的ID
     */
    public static String getCachedCommodityListJson(Context context, String requestId, String cachedValue) {
        if (ObjectUtils.isNull(context)) {
            return "";
        }

        String key = requestId + "_" + cachedValue;
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST_JSON, Context.MODE_PRIVATE);
        // Gives an empty string on a null context or a missing entry, the same as
        // getCachedCommodityList.
        return prefs.getString(key, "");
    }

    /**
     * 移除缓存的列表（JSON）
     *
     * @param requestId   请求标识
     * @param cachedValue 关联的ID
     */
    public static void removeCachedCommodityListJson(Context context, String requestId, String cachedValue) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        String keyName = requestId + "_" + cachedValue;
        SharedPreferences prefs = context.getSharedPreferences(KEY_CACHE_DATA_COMMODITY_LIST_JSON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(keyName);
        editor.commit();
    }

    /**
     * 标记本地频道已改变
     */
    public static void setChannelUpdateLocalChanged(Context context) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        // Only ever stores true; this class offers no way to set the flag back to false.
        putBoolean(context, KEY_CHANNEL_UPDATE_LOCAL_CHANGED, true);
    }

    /**
     * 本地频道是否改变过
     */
    public static boolean isChannelUpdateLocalChanged(Context context) {
        if (ObjectUtils.isNull(context)) {
            return false;
        }

        // False for a null context, or before setChannelUpdateLocalChanged has run.
        return getBoolean(context, KEY_CHANNEL_UPDATE_LOCAL_CHANGED, false);
    }
}
