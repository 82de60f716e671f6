/*
 * Ordered header map. Insertion order is kept, and putting an existing name replaces its value in
 * place, so each name holds one value.
 */
package com.gx.easttv.core_framework.net.okhttputils.model;

import java.util.LinkedHashMap;

/**
 * 请求头
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    @Override
    public String toString() {
        return "HttpHeaders" + headersMap;
    }
}
