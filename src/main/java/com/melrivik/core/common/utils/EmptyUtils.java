package com.melrivik.core.common.utils;

import com.gx.easttv.core_framework.utils.ObjectUtils;

/**
 * 同 ObjectUtils
 */
public class EmptyUtils extends ObjectUtils {
}
