/*
 * Forwards its three arguments unchanged to StringUtils.fillPlaceholders, so its result always
 * equals FormatUtils.format.
 */
package com.gx.easttv.core_framework.utils;

import com.gx.easttv.core_framework.utils.text.StringUtils;

/**
 * 见 StringUtils.fillPlaceholders
 */
public class StringFormatUtils {

    public static String replacePlaceholders(String template, String defValue, String[] values) {
        return StringUtils.fillPlaceholders(template, defValue, values);
    }
}
