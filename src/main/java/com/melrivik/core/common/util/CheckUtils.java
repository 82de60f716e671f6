/*
 * Adds isValidResId as an alias for the inherited isValidId check.
 */
package com.melrivik.core.common.util;

public class CheckUtils extends ValidateUtils {

    public static boolean isValidResId(int resId) {
        return isValidId(resId);
    }
}
