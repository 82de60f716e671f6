package com.gx.easttv.core_framework.utils;

/**
 * 同 DisplayUtils
 */
public class DensityUtils extends DisplayUtils {
}
