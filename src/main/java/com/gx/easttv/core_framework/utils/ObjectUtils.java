/*
 * Emptiness and null checks for any object, plus a network check that also treats a missing
 * context as offline.
 */
package com.gx.easttv.core_framework.utils;

import android.content.Context;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空工具
 */
public class ObjectUtils {

    /**
     * null 为空；字符序列、集合、Map 和数组按其长度判断；其它对象不为空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Arrays, including primitive ones, are checked through reflection, e.g. an int[0] is
        // empty.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Any other object, such as an Integer 0, counts as non-empty.
        return false;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 无网络连接（context 为空时也视为无网络）
     */
    public static boolean isNetworkUnavailable(Context context) {
        // The null check comes first, so SystemUtils never receives a null context.
        return isNull(context) || !SystemUtils.isNetworkConnected(context);
    }
}
