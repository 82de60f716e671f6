/*
 * Checks whether text is a web address: null or empty gives false, and otherwise the whole string
 * must match Android's Patterns.WEB_URL.
 */
package com.gx.easttv.core_framework.utils;

import android.util.Patterns;

import com.gx.easttv.core_framework.utils.text.StringUtils;

public class UrlUtils {

    public static boolean isUrl(String text) {
        return !StringUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text).matches();
    }
}
