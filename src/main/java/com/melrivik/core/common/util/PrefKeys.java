package com.melrivik.core.common.util;

import com.gx.easttv.core_framework.utils.DefaultPrefs;

public class PrefKeys extends DefaultPrefs {

    public static final String KEY_PREFIX = "com_cyralin_toutiao_";
    /**
     * Resolves to "com_cyralin_toutiao_sdk_app_qid"; the keys below do not use the prefix.
     */
    public static final String QID_KEY = KEY_PREFIX + "sdk_app_qid";
    //省份的缓存信息
    public static final String PROVINCE_MAP_KEY = "POSTION_MAP_PROVINCE";
    //城市的缓存信息
    public static final String CITY_MAP_KEY = "POSTION_MAP_CITY";
    //声音百分比值
    public static final String VOICE_PERCENT_KEY = "VOICE_PERCENT";
}
