/*
 * Null and emptiness checks that take any object.
 */
package net.jalvavan.easttv.thirdplatform.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 【第三方平台】对象判空工具 <br/>
 */
public class ValueUtils {

    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Null, an empty char sequence, collection or map, or an empty array.
     */
    public static boolean isEmpty(Object o) {
        // isEmpty tests the runtime type in a fixed order: char sequence, collection, map, array.
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Array.getLength also covers primitive arrays, so new int[0] is empty.
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        // Any other object, such as a number, is never empty.
        return false;
    }
}
