package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 图片相关
 */
public class ImageUtils {

    /**
     * Folder that saved pictures go to: the shared pictures folder.
     */
    public static String getSaveDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static boolean isGifFile(String url) {
        return url != null && url.toLowerCase(Locale.US).endsWith(".gif");
    }

    /**
     * Width and height of the image file, read from its header only; {0, 0} when it can't be read.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * True when the image, scaled to the screen width, is taller than the screen. Unknown sizes
     * (0 or less) count as fitting.
     */
    public static boolean isExceedingScreenHeight(Context context, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (long) height * metrics.widthPixels > (long) metrics.heightPixels * width;
    }
}
