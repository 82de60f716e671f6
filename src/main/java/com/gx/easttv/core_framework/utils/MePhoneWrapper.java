/*
 * Reads the screen height through DisplayUtils.getScreenHeight, which uses the context's display
 * metrics.
 */
package com.gx.easttv.core_framework.utils;

import android.content.Context;

/**
 * 手机屏幕信息
 */
public class MePhoneWrapper {

    /**
     * 屏幕高度（像素）
     */
    public static int getHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }
}
