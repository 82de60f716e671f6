/*
 * Gives the MD5 hex of a URL, the same key as CacheKeyUtils.
 */
package com.gx.easttv.core_framework.utils;

/**
 * 由地址生成缓存键
 */
public class KeyUtils {

    public static String toKey(String url) {
        return HashUtils.hash(url);
    }
}
