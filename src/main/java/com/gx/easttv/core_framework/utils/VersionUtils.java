package com.gx.easttv.core_framework.utils;

/**
 * 同 AppUtils
 */
public class VersionUtils extends AppUtils {
}
