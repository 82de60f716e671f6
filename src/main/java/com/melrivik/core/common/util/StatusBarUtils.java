/*
 * Returns the status bar height by delegating to DisplayUtils.getStatusBarHeight with the given
 * context.
 */
package com.melrivik.core.common.util;

import android.content.Context;

import com.gx.easttv.core_framework.utils.DisplayUtils;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }
}
