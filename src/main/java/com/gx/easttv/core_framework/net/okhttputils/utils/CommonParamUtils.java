/*
 * Checks whether a list holds a key, treating a null list as holding nothing.
 */
package com.gx.easttv.core_framework.net.okhttputils.utils;

import java.util.List;

/**
 * 通用参数工具
 */
public class CommonParamUtils {

    public static boolean contains(List<String> keys, String key) {
        return keys != null && keys.contains(key);
    }
}
