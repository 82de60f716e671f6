/*
 * Captures a View as a bitmap and writes it as a PNG into the app's cache directory for sharing.
 * shareView first forces the view to the screen width and to the screen height minus the status
 * bar, while shareViewFromCache copies whatever the drawing cache holds. Both hand the bitmap to
 * saveBitmapAsync, which compresses it on a one-off background thread. The resulting path or
 * failure reaches the caller's callback through a handler built on the main Looper. An existing
 * non-empty file with the same name is deleted before the new one is written.
 */
package com.melrivik.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ScreenUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分享图片的工具类，灵活分享view，并缓存其成为图片
 */

public class ShareImageUtils {

    /**
     * Example: fileName "123" gives "_temp_nsccu_share_image_123.png" inside the cache directory.
     */
    public static final String TEMP_IMAGE_PREFIX = "_temp_nsccu_share_image_";
    public static final String PNG_SUFFIX = ".png";
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value.
     */
    private static final int IMAGE_QUALITY = 80;
    /**
     * Evaluates to -1073741823; every failure this class reports carries this one code, so callers
     * can tell failures apart only by their message.
     */
    private static final int ERROR_CODE = -(0x40000000 - 1);
    /**
     * 分享指定view
     *
     * @param v        you want to share
     * @param fileName file name
     * @param callback result callback
     */
    public static void shareView(final Context context, final View v, String fileName,
                                 final ResultCallback<String> callback) {
        // A null view fails synchronously on the caller's thread, whereas save results arrive
        // later through the main-Looper handler.
        if (ValidateUtils.isNull(v)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(ERROR_CODE, "view maybe null!!!");
            }
            return;
        }
        try {
            if (StringUtils.isEmpty(fileName)) {
                // An empty name falls back to the current time in milliseconds, so repeated shares
                // get distinct files unless two fall in the same millisecond.
                fileName = System.currentTimeMillis() + "";
            }
            // Forces an exact size before capture, e.g. on a 1080x1920 screen with a 72-pixel
            // status bar the view is measured and laid out at 1080x1848.
            measureAndLayout(v, ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context) - StatusBarUtils.getStatusBarHeight(context));

            final View view = v;
            view.setDrawingCacheEnabled(true);
            // A null drawing cache makes createBitmap throw; that and any other exception in this
            // block end in onFailure with the exception's message.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            if (ValidateUtils.isNull(bitmap)) {
                if (!ValidateUtils.isNull(callback)) {
                    callback.onFailure(ERROR_CODE, "bitmap maybe null!!!");
                }
                return;
            }
            // Built per call so the relays below reach the main Looper even though saveBitmapAsync
            // calls back from its worker thread.
            final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());
            // getShareImageFile throws when no cache directory path is available, and the catch
            // below reports it.
            saveBitmapAsync(getShareImageFile(context, fileName), bitmap, new ResultCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    handler.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!ValidateUtils.isNull(callback)) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final int code, final String message) {
                    handler.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!ValidateUtils.isNull(callback)) {
                                callback.onFailure(code, message);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(ERROR_CODE, e.getMessage());
            }
            return;
        }
    }

    /**
     * Draws the view at its measured size into an RGB_565 bitmap, which has no alpha channel;
     * returns null when the view has no positive measured width and height.
     */
    private static Bitmap createViewBitmap(@NonNull View v) {
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        Bitmap bitmap = null;
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private static File getShareImageFile(Context context, String fileName) throws Exception {
        return getTempFile(context, TEMP_IMAGE_PREFIX + fileName + PNG_SUFFIX);
    }

    /**
     * Each call starts its own single-thread executor and shuts it down when the task ends, so no
     * worker thread outlives the write. The callback runs on that worker thread and receives the
     * file's absolute path. The bitmap is recycled once the write finishes or fails, so callers
     * must not use it afterwards.
     */
    public static void saveBitmapAsync(final File resultFile, final Bitmap bitmap, final ResultCallback<String> callback) {
        if (ValidateUtils.isNull(bitmap)
                || ValidateUtils.isNull(resultFile)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(ERROR_CODE, "bitmap or resultFile is null!!!");
            }
            return;
        }
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    FileOutputStream fos = new FileOutputStream(resultFile);
                    bitmap.compress(COMPRESS_FORMAT, IMAGE_QUALITY, fos);
                    fos.close();
                    if (!ValidateUtils.isNull(callback)) {
                        callback.onSuccess(resultFile.getAbsolutePath());
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    if (!ValidateUtils.isNull(callback)) {
                        callback.onFailure(ERROR_CODE, e.getMessage());
                        bitmap.recycle();
                    }
                } finally {
                    if (!ValidateUtils.isNull(executorService) && !executorService.isShutdown()) {
                        executorService.shutdown();
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    private static File getTempFile(Context context, String fileName) throws Exception {
        return prepareFile(context, fileName, false);
    }

    /**
     * With isTemp false, an existing readable directory or non-empty file of that name is deleted
     * first so the new image takes its place; with isTemp true the File is returned untouched.
     */
    private static File prepareFile(Context context, String fileName, boolean isTemp) throws Exception {
        String directoryPath = "";

        directoryPath = getCacheDirPath(context);
        if (StringUtils.isEmpty(directoryPath)) {
            throw new Exception("The sd card is not available");
        }

        File targetFile = new File(directoryPath, fileName);
        if (!isTemp) {
            if (isFileValid(targetFile)) {
                targetFile.delete();
            }
        }

        return targetFile;
    }

    public static String getCacheDirPath(Context context) {
        String cacheDir = "";

        // The internal cache is used only when external storage is both not mounted and removable;
        // in every other case the external cache directory is used. A null external cache
        // directory throws NullPointerException here, which the share methods' catch reports.
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cacheDir = context.getCacheDir().getPath();
        } else {
            cacheDir = context.getExternalCacheDir().getPath();
        }
        return cacheDir;
    }

    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads in 4 KB chunks and closes both streams at the end, so callers must not use either
        // stream afterwards.
        byte[] buffer = new byte[4096]; // 4Kb
        while (-1 != is.read(buffer)) {
            os.write(buffer);
        }
        os.flush();
        is.close();
        os.close();
    }

    public static boolean isFileValid(File file) {
        // True for an existing readable directory, or an existing readable file longer than zero
        // bytes; false for null.
        return file != null && file.exists() && file.canRead() &&
                (file.isDirectory() || (file.isFile() && file.length() > 0));
    }

    public static boolean isPathValid(String path) {
        // Same test as isFileValid applied to a path string; an empty path gives false.
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            return file != null && file.exists() && file.canRead() &&
                    (file.isDirectory() || (file.isFile() && file.length() > 0));
        }
        return false;
    }

    public static void measureAndLayout(View v, int width, int height) {
        v.layout(0, 0, width, height);
        // EXACTLY specs make the measured size equal the given width and height whatever the
        // layout params say, and the layout that follows gives the view those bounds to draw in.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 直接使用view的绘制缓存分享（不重新测量布局）
     *
     * @param v        you want to share
     * @param fileName file name
     * @param callback result callback
     */
    public static void shareViewFromCache(final Context context, final View v, String fileName,
                                          final ResultCallback<String> callback) {
        if (ValidateUtils.isNull(v)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(ERROR_CODE, "view maybe null!!!");
            }
            return;
        }
        try {
            if (StringUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + "";
            }

            // No measure or layout happens here, so the capture uses the view's current size; a
            // view with zero width or height has no drawing cache, and the resulting exception is
            // reported through the catch.
            final View view = v;
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            if (ValidateUtils.isNull(bitmap)) {
                if (!ValidateUtils.isNull(callback)) {
                    callback.onFailure(ERROR_CODE, "bitmap maybe null!!!");
                }
                return;
            }
            final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());
            saveBitmapAsync(getShareImageFile(context, fileName), bitmap, new ResultCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    handler.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!ValidateUtils.isNull(callback)) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final int code, final String message) {
                    handler.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!ValidateUtils.isNull(callback)) {
                                callback.onFailure(code, message);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(ERROR_CODE, e.getMessage());
            }
            return;
        }
    }

    /**
     * errorCode is ERROR_CODE for every failure from this class. saveBitmapAsync calls back from
     * its worker thread, and the share methods relay that result to the main Looper.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(int errorCode, String message);
    }

}
