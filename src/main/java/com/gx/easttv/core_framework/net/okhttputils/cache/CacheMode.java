package com.gx.easttv.core_framework.net.okhttputils.cache;

/**
 * 缓存模式；请求不设时不使用缓存
 */
public enum CacheMode {
    /** 先请求网络，请求失败时读取缓存 */
    REQUEST_FAILED_READ_CACHE,
    /** 有缓存时只用缓存，没有缓存才请求网络 */
    IF_NONE_CACHE_REQUEST
}
