/*
 * Turns share images into files in the app's cache directory and reports each file's path through
 * ResultCallback. An image can be a local path, an http(s) URL or an in-memory Bitmap.
 * processShareImages merges a single image and a multi-image set into one list, and decodeImages
 * resolves that list one image at a time. It collects image-to-path pairs in a map and reports the
 * whole map once the queue is empty. Copying and bitmap saving run on short-lived single-thread
 * executors, so callbacks can arrive on a worker thread.
 */
package net.jalvavan.easttv.thirdplatform.share.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jalvavan.easttv.thirdplatform.Constants;
import net.jalvavan.easttv.thirdplatform.LogUtils;
import net.jalvavan.easttv.thirdplatform.http.HttpManager;
import net.jalvavan.easttv.thirdplatform.http.proxy.HttpCallback;
import net.jalvavan.easttv.thirdplatform.http.proxy.HttpRequestProxy;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiImageObject;
import net.jalvavan.easttv.thirdplatform.util.HashUtils;
import net.jalvavan.easttv.thirdplatform.util.StringUtils;
import net.jalvavan.easttv.thirdplatform.util.ValueUtils;

public class ShareImageUtil {

    /**
     * Suffix that getTempImageFile adds to each temp image name.
     */
    public static final String JPG_EXTENSION = ".jpg";
    /**
     * getImageFile reads this on every call. While it is true, createImageFile keeps an existing
     * usable file, so downloadImage can reuse an earlier download. When it is false, such a file
     * is deleted first and each fetch writes it again.
     */
    public static boolean KEEP_EXISTING_FILES = true;
    /** 文件前缀 */
    public static final String TEMP_IMAGE_PREFIX = "_temp_nge_thirdplatform_share_image_";

    /**
     * Format used by every compress call in this class.
     */
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    /**
     * Quality used by the cache and file writers and by bitmapToBytes; compressFileToBytes and
     * decodeSampledBitmap pass their own values.
     */
    private static final int COMPRESS_QUALITY = 80;
    /**
     * The one code this class passes to onError for its own failures; errors from the HTTP layer
     * keep their own codes.
     */
    private static final int ERROR_CODE = -1073741823;

    /**
     * 解析分享图片，转化成本地图片 <br/>
     *
     * @param context Context
     * @param shareImageObject 封装图片对象
     * @param shareMultiImageObject 封装多图信息
     * @param callback 处理回调
     */
    public static void processShareImages(Context context,
                                             ShareImageObject shareImageObject,
                                             ShareMultiImageObject shareMultiImageObject,
                                             final ResultCallback<Map<ShareImageObject, String>> callback) {
        // Bad input is reported through callback.onError, and only when a callback is present.
        if (ValueUtils.isEmpty(context)) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "context is empty!!!");
            }

        } else if ((ValueUtils.isEmpty(shareImageObject) || shareImageObject.isEmpty())
                && (ValueUtils.isEmpty(shareMultiImageObject) || shareMultiImageObject.isEmpty())) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "shareImageObject,shareMultiImageObject all empty!!!");
            }

        } else {
            // Order matters: the single image goes first, then the multi-image entries in list
            // order, and decodeImages keeps that order. Example: one single image plus a set of
            // two gives [single, m1, m2].
            ArrayList<ShareImageObject> shareImageObjList = new ArrayList<>();
            if (!ValueUtils.isEmpty(shareImageObject) && !shareImageObject.isEmpty()) {
                shareImageObjList.add(shareImageObject);
            }
            if (!ValueUtils.isEmpty(shareMultiImageObject) && !shareMultiImageObject.isEmpty()) {
                shareImageObjList.addAll(shareMultiImageObject.images);
            }

            decodeImages(context, shareImageObjList, callback);
        }
    }

    /**
     * 依次转化本地图片路径集合 <br/>
     *
     * @param context Context
     * @param shareImageObjList 图片List集合
     * @param callback 处理回调
     */
    public static void decodeImages(final Context context, final ArrayList<ShareImageObject> shareImageObjList, final ResultCallback<Map<ShareImageObject, String>> callback) {
        // An empty list is rejected before any work starts.
        if (ValueUtils.isEmpty(context) || ValueUtils.isEmpty(shareImageObjList)) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "context or shareMultiImageObject is empty!!!");
            }

        } else {
            // LinkedHashMap keeps results in completion order, which is list order because images
            // are handled strictly one after another. An image key equal to an earlier one
            // replaces its entry.
            final Map<ShareImageObject, String> results = new LinkedHashMap<>();

            for (ShareImageObject object : shareImageObjList) {
                // Debug logging only, done before and after the queue copy; nothing else depends
                // on it.
                LogUtils.debug("" + object.hashCode());
            }

            // The working queue is a copy, so the caller's list is not consumed; decodeNextImage
            // takes from its head.
            final LinkedList<ShareImageObject> pending = new LinkedList<>(shareImageObjList);

            for (ShareImageObject object : shareImageObjList) {
                LogUtils.debug("" + object.hashCode());
            }

            // Drives the chain. Each result, success or failure, either finishes the request when
            // the queue is empty or starts the next image, passing this same callback on.
            final ResultCallback<Pair<ShareImageObject, String>> stackCallback = new ResultCallback<Pair<ShareImageObject, String>>() {
                @Override
                public void onSuccess(Pair<ShareImageObject, String> result) {
                    // result.second is the local file path for result.first.
                    results.put(result.first, result.second);
                    // The queue is already empty when the last image's result arrives, because the
                    // head is removed before resolving.
                    if (ValueUtils.isEmpty(pending)) {
                        if (!ValueUtils.isEmpty(callback)) {
                            if (ValueUtils.isEmpty(results)) {
                                callback.onError(ERROR_CODE, "decode error!!!");
                            } else {
                                callback.onSuccess(results);
                            }
                        }
                    } else {
                        decodeNextImage(context, pending, this);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // A failed image is skipped, not retried, and its error detail is dropped.
                    // Example: with three images where the second fails, the map ends with two
                    // entries and onSuccess is called. If all three fail, the results are empty
                    // and onError gets the generic decode error.
                    if (ValueUtils.isEmpty(pending)) {
                        if (!ValueUtils.isEmpty(callback)) {
                            if (ValueUtils.isEmpty(results)) {
                                callback.onError(ERROR_CODE, "decode error!!!");
                            } else {
                                callback.onSuccess(results);
                            }
                        }
                    } else {
                        decodeNextImage(context, pending, this);
                    }
                }
            };

            // Starts with the first queued image; stackCallback starts every later one.
            decodeNextImage(context, pending, stackCallback);
        }
    }

    /**
     * Takes the head of the queue and resolves it, pairing the resulting path with its image
     * object. When the queue is empty it does nothing, and no callback fires.
     */
    private static void decodeNextImage(Context context, LinkedList<ShareImageObject> pending,
                                        final ResultCallback<Pair<ShareImageObject, String>> callback) {
        if (!ValueUtils.isEmpty(pending)) {
            // Removed before resolving, so an empty queue seen in the callback means this was the
            // last image.
            final ShareImageObject imageObject = pending.removeFirst();
            resolveImagePath(context, imageObject, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Pair<ShareImageObject, String> pair = Pair.create(imageObject, result);
                    callback.onSuccess(pair);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onError(errorCode, msg);
                }
            });
        }
    }

    /**
     * 解析图片地址，转化成本地图片 <br/>
     *
     * @param context Context
     * @param shareImageObject 封装图片
     * @param callback 处理回调
     */
    private static void resolveImagePath(Context context, ShareImageObject shareImageObject, ResultCallback<String> callback) {
        // Any exception while preparing is turned into onError, for example getTempImageFile
        // throwing when no cache path is available.
        try {
            if (ValueUtils.isEmpty(context) || ValueUtils.isEmpty(shareImageObject)) {
                if (!ValueUtils.isEmpty(callback)) {
                    callback.onError(ERROR_CODE, "context or imageObject is empty!!!");
                }

            } else {
                // A non-empty imagePath takes priority; the bitmap is used only when no path is
                // given.
                String originPath = StringUtils.nullToEmpty(shareImageObject.imagePath);
                if (!StringUtils.isEmpty(originPath)) {
                    fetchImage(context, shareImageObject.imagePath, callback);

                } else {
                    // A bitmap-only image gets a temp file named after the current millisecond, so
                    // each save writes a new file instead of reusing a cached one.
                    String key = "" + System.currentTimeMillis();
                    File resultFile = getTempImageFile(context, key);
                    if (ValueUtils.isEmpty(resultFile)) {
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onError(ERROR_CODE, "resultFile is empty!!!");
                        }

                    } else {
                        if (!ValueUtils.isEmpty(shareImageObject.bitmap)) {
                            saveBitmapToFile(resultFile, shareImageObject.bitmap, callback);

                        } else {
                            // Neither a path nor a bitmap is set.
                            if (!ValueUtils.isEmpty(callback)) {
                                callback.onError(ERROR_CODE, "unknown error!!!");
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, e.getMessage());
            }
        }
    }

    /**
     * Sends a path one of three ways: an existing local file is copied into the cache, an http or
     * https URL is downloaded, and anything else is rejected.
     */
    private static void fetchImage(Context context, String originPath, ResultCallback<String> callback) {
        try {
            // The cache file name comes from the hashed source path; this is how downloadImage can
            // find an earlier download of the same URL.
            File resultFile = getTempImageFile(context, HashUtils.hash(originPath));
            File originFile = new File(originPath);
            // The on-disk check comes first, so an existing local file is copied every time,
            // replacing the cached copy.
            if (originFile.exists()) {
                copyFile(originFile, resultFile, callback);

            } else if (StringUtils.startsWith(originPath, Constants.HTTP_PREFIX) || StringUtils.startsWith(originPath, Constants.HTTPS_PREFIX)) {
                downloadImage(originPath, resultFile, callback);

            } else {
                if (!ValueUtils.isEmpty(callback)) {
                    callback.onError(ERROR_CODE, "Please input a file path or http url");
                }
            }

        } catch (Exception e) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, e.getMessage());
            }
        }
    }

    private static void downloadImage(String remoteUrl, final File resultFile, final ResultCallback<String> callback) {
        // With no callback, the method returns without downloading.
        if (!ValueUtils.isEmpty(callback)) {
            HttpRequestProxy httpRequestProxy = HttpManager.getInstance().getHttpRequestProxy();

            if (ValueUtils.isEmpty(httpRequestProxy)) {
                if (!ValueUtils.isEmpty(callback)) {
                    callback.onError(ERROR_CODE, "httpRequestProxy is null!!!");
                }

            } else {
                // 文件已经被下载过的话
                if (isFileUsable(resultFile)) {
                    // A usable cached file from an earlier download is returned at once with no
                    // network call. This reuse works only while KEEP_EXISTING_FILES is true.
                    if (!ValueUtils.isEmpty(callback)) {
                        callback.onSuccess(resultFile.getAbsolutePath());
                    }

                } else {
                    // The proxy writes into resultFile, and its result string is passed straight
                    // on as the success value.
                    httpRequestProxy.download(remoteUrl, resultFile, new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            callback.onError(errorCode, msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * 保存图片文件对象到缓存目录 <br/>
     *
     * @param context Context
     * @param bitmap bitmap对象
     * @param callback 处理回调
     */
    public static void saveBitmapToCache(final Context context, final Bitmap bitmap, final ResultCallback<String> callback) {
        if (ValueUtils.isEmpty(bitmap)) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "bitmap is null!!!");
            }

        } else {
            // A new single-thread executor serves each call. The task shuts it down in its finally
            // block, so the thread ends after the write, and the callback runs on that worker
            // thread, not on the caller's.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each call writes a new temp file named after the current millisecond;
                        // the FileOutputStream creates it on disk.
                        final File file = getTempImageFile(context, "" + System.currentTimeMillis());
                        final FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, outputStream);
                        // Closed before success is reported, so the file is complete when the
                        // caller reads the path.
                        outputStream.close();

                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onSuccess(file.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onError(ERROR_CODE, e.getMessage());
                        }

                    } finally {
                        if (!ValueUtils.isEmpty(executor)) {
                            if (!executor.isShutdown()) {
                                executor.shutdown();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 保存图片文件对象到指定路径 <br/>
     *
     * @param resultFile 保存文件
     * @param bitmap bitmap对象
     * @param callback 处理回调
     */
    public static void saveBitmapToFile(final File resultFile, final Bitmap bitmap, final ResultCallback<String> callback) {
        if (ValueUtils.isEmpty(bitmap) || ValueUtils.isEmpty(resultFile)) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "bitmap or resultFile is null!!!");
            }

        } else {
            // Same worker-thread pattern as saveBitmapToCache, but writes into the given file and
            // replaces its contents.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final FileOutputStream outputStream = new FileOutputStream(resultFile);
                        bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, outputStream);
                        outputStream.close();
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onSuccess(resultFile.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onError(ERROR_CODE, e.getMessage());
                        }

                    } finally {
                        if (!ValueUtils.isEmpty(executor)) {
                            if (!executor.isShutdown()) {
                                executor.shutdown();
                            }
                        }
                    }
                }
            });
        }
    }

    private static void copyFile(final File origin, final File resultFile, final ResultCallback<String> callback) {
        if (ValueUtils.isEmpty(origin) || !origin.exists()) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onError(ERROR_CODE, "origin is null or not exists!!!");
            }

        } else {
            // Copies on a one-off worker thread; the target is opened without append, so an
            // earlier cached copy is overwritten.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream is = null;
                        OutputStream os = null;
                        try {
                            is = new FileInputStream(origin);
                            os = new FileOutputStream(resultFile, false);
                            copyStream(is, os);
                        } finally {
                            // copyStream already closes both streams on success; these calls cover
                            // an exception while opening or copying.
                            closeQuietly(is);
                            closeQuietly(os);
                        }
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onSuccess(resultFile.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onError(ERROR_CODE, e.getMessage());
                        }

                    } finally {
                        if (!ValueUtils.isEmpty(executor)) {
                            if (!executor.isShutdown()) {
                                executor.shutdown();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Example: key abc becomes _temp_nge_thirdplatform_share_image_abc.jpg in the cache directory.
     */
    private static File getTempImageFile(Context context, String fileName) throws Exception {
        return getImageFile(context, TEMP_IMAGE_PREFIX + fileName + JPG_EXTENSION);
    }



    /**
     * Applies the current KEEP_EXISTING_FILES setting.
     */
    private static File getImageFile(Context context, String fileName) throws Exception {
        return createImageFile(context, fileName, KEEP_EXISTING_FILES);
    }

    /**
     * Only builds the File object; the writer or downloader creates the file itself.
     */
    private static File createImageFile(Context context, String filename, boolean keep) throws Exception {
        String storagePath = getCachePath(context);
        // An empty cache path becomes an exception, which resolveImagePath, fetchImage and
        // saveBitmapToCache turn into onError.
        if (StringUtils.isEmpty(storagePath)) {
            throw new Exception("The sd card is not available");
        }

        File file = new File(storagePath, filename);
        // Deletion happens only when keep is false and the file is usable.
        if (!keep && isFileUsable(file)) {
            // 删除已存在的同名图片文件
            file.delete();
        }
        LogUtils.debug(file.getAbsolutePath());

        return file;
    }

    /**
     * Uses the internal cache only when external storage is both unmounted and removable. In every
     * other case, including unmounted but non-removable storage, it uses the external cache
     * directory.
     */
    public static String getCachePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return context.getCacheDir().getPath();

        } else {
            return context.getExternalCacheDir().getPath();
        }
    }

    /**
     * Ignores null and swallows IOException, so it can be called on streams that were never
     * opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Copies in 4 KiB chunks until read returns -1, then flushes and closes both streams, so
        // callers must not use them afterwards.
        final byte[] bytes = new byte[1024 * 4];
        int length;
        while (-1 != (length = is.read(bytes))) {
            os.write(bytes, 0, length);
        }

        os.flush();
        is.close();
        os.close();
    }

    /**
     * 压缩图片并转化成byte数组
     */
    public static byte[] compressFileToBytes(String picPath, int thumbHeight, int thumbSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixel memory.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, opts);

        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int scale = 1;

        // Doubles the sample size until both sides fit within thumbHeight, so thumbHeight also
        // limits the width. Example: 1000x600 with thumbHeight 150 tries 1, 2 and 4 (250 is still
        // too wide) and stops at 8, giving about 125x75. A negative thumbHeight keeps the loop
        // from ending.
        while (true) {
            if (height / scale > thumbHeight || width / scale > thumbHeight) {
                scale = scale * 2;
            } else {
                break;
            }
        }
        // The second pass decodes the pixels at the reduced size.
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        Bitmap small = BitmapFactory.decodeFile(picPath, opts);

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes at quality 100 and re-encodes at 90 only when the result is larger than
        // thumbSize bytes. The second result is returned even if it is still larger.
        small.compress(COMPRESS_FORMAT, 100, baos);
        if (baos.size() > thumbSize) {
            baos.reset();
            small.compress(COMPRESS_FORMAT, 90, baos);
        }
        // The decoded bitmap is used only inside this method, so it is recycled before the bytes
        // are returned.
        small.recycle();
        return baos.toByteArray();
    }

    /**
     * 把bitmap转化成byte数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Uses the shared format and quality; the bitmap is not recycled and stays with the
        // caller.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, baos);
        return baos.toByteArray();
    }

    /**
     * 根据原图路径生成指定大小的bitmap对象
     */
    public static Bitmap decodeSampledBitmap(String picPath, int thumbHeight, int thumbSize) {
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, bfOptions);

        final int inHeight = bfOptions.outHeight;
        final int inWidth = bfOptions.outWidth;
        int inSSize = 1;
        // Same power-of-two sampling as compressFileToBytes, with thumbHeight limiting both sides.
        while (true) {
            if (inHeight / inSSize > thumbHeight || inWidth / inSSize > thumbHeight) {
                inSSize = inSSize * 2;
            } else {
                break;
            }
        }
        bfOptions.inSampleSize = inSSize;
        bfOptions.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(picPath, bfOptions);
        final ByteArrayOutputStream bfOutput = new ByteArrayOutputStream();
        bmp.compress(COMPRESS_FORMAT, 80, bfOutput);
        if (bfOutput.size() > thumbSize) {
            bfOutput.reset();
            bmp.compress(COMPRESS_FORMAT, 70, bfOutput);
        }
        // Returns the sampled bitmap itself, not encoded bytes, and the caller is responsible for
        // recycling it.
        return bmp;
    }

    /**
     * 本地文件必须是可用的(存在时可读取的，目录，或者有内容的文件)
     *
     * @param file 文件对象
     */
    public static boolean isFileUsable(File file) {
        // A directory counts as usable, but an existing empty file does not, so downloadImage
        // treats a zero-length leftover as not yet downloaded.
        return file != null && file.exists() && file.canRead() && (file.isDirectory() || (file.isFile() && file.length() > 0));
    }

    /**
     * 本地文件必须是可用的(存在时可读取的，目录，或者有内容的文件)
     *
     * @param path 文件路径
     */
    public static boolean isLocalFileUsable(String path) {
        // An empty path returns false without touching the file system; otherwise the checks are
        // the same as in isFileUsable.
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            return file != null && file.exists() && file.canRead() && (file.isDirectory() || (file.isFile() && file.length() > 0));
        }
        return false;
    }

    /**
     * 图片解析处理结果回调
     *
     * @param <T> 结果对象泛型
     */
    public interface ResultCallback<T> {

        /**
         * For a single image the result is a file path; for a whole request it is the map from
         * each image to its path.
         */
        void onSuccess(T result);

        /**
         * errorCode is ERROR_CODE for failures in this class, or the HTTP layer's own code for a
         * failed download.
         */
        void onError(int errorCode, String msg);
    }
}
