/*
 * Turns a URL into a cache key as its MD5 hex string; both methods give identical keys.
 */
package com.gx.easttv.core_framework.utils;

/**
 * 由请求地址生成缓存键
 */
public class CacheKeyUtils {

    public static String requestKey(String url) {
        return HashUtils.hash(url);
    }

    public static String urlKey(String url) {
        return HashUtils.hash(url);
    }
}
