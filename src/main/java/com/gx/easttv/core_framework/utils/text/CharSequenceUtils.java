package com.gx.easttv.core_framework.utils.text;

/**
 * 同 StringUtils
 */
public class CharSequenceUtils extends StringUtils {
}
