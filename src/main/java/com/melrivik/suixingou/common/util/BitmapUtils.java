/*
 * Decodes a drawable resource into a bitmap; BitmapFactory returns null when the resource can't be
 * decoded.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 位图相关
 */
public class BitmapUtils {

    public static Bitmap decodeResourceBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
