/*
 * Wraps Glide behind static calls: loading into an ImageView with an optional placeholder, error
 * image and rounded corners, fetching into a File or Bitmap target, saving a remote image under a
 * chosen path, and clearing or trimming Glide's caches. Most named variants only forward to the
 * load overloads, loadImage or download, so changes to a style belong there. A download goes
 * through Glide's disk cache first and then copies the cached file to the destination.
 */
package com.melrivik.suixingou.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's image loading, on Glide: into views (plain, with placeholder, with rounded corners),
 * into targets (file, bitmap), downloads to a given file, and memory housekeeping.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void init(Context context) {
        // Calling Glide.get builds Glide's singleton now, so the first real load does not pay for
        // the setup.
        Glide.get(context);
    }

    /**
     * Loads a URL or a drawable resource id into the view.
     */
    public static void load(Context context, ImageView imageView, Object source) {
        Glide.with(context).load(source).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholderResId) {
        // The same resource serves as the placeholder while loading and as the image shown when
        // loading fails.
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholderResId,
                            int radius, RoundedCornersTransformation.CornerType cornerType) {
        // radius and cornerType go to RoundedCornersTransformation, which is applied to the bitmap
        // before it is shown.
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, cornerType))
                .into(imageView);
    }

    /**
     * This and the other alias methods below forward their arguments unchanged to load, loadImage
     * or download and add no behaviour of their own.
     */
    public static void display(Context context, ImageView imageView, Object source) {
        load(context, imageView, source);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholderResId) {
        load(context, imageView, url, placeholderResId);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId) {
        load(context, imageView, url, placeholderResId);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholderResId) {
        load(context, imageView, url, placeholderResId);
    }

    public static void loadImage(Context context, ImageView imageView, String url,
                                 RequestListener<? super String, GlideDrawable> listener) {
        // The listener is told of this request's success or failure, and its return value decides
        // whether Glide still sets the image into the view.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void loadNetworkImage(Context context, ImageView imageView, String url,
                                        RequestListener<? super String, GlideDrawable> listener) {
        loadImage(context, imageView, url, listener);
    }

    public static void loadPreviewImage(Context context, ImageView imageView, String url,
                                        RequestListener<? super String, GlideDrawable> listener) {
        loadImage(context, imageView, url, listener);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int placeholderResId,
                                        int radius, RoundedCornersTransformation.CornerType cornerType) {
        load(context, imageView, url, placeholderResId, radius, cornerType);
    }

    public static void loadRoundedCorners(Context context, ImageView imageView, String url, int placeholderResId,
                                          int radius, RoundedCornersTransformation.CornerType cornerType) {
        load(context, imageView, url, placeholderResId, radius, cornerType);
    }

    /**
     * Fetches the image into Glide's disk cache and hands over the cached file.
     */
    public static void loadFile(Context context, String url, SimpleTarget<File> target) {
        Glide.with(context).load(url).downloadOnly(target);
    }

    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        // asBitmap makes the target receive a decoded Bitmap instead of a drawable.
        Glide.with(context).load(url).asBitmap().into(target);
    }

    /**
     * Saves the image at url as dir + fileName. An existing file of that name is reused unless
     * overwrite is true.
     */
    public static void download(Context context, String url, String dir, String fileName, boolean overwrite,
                                final ImageDownloadCallback callback) {
        final File dest = new File(dir, fileName);
        // When the file exists and overwrite is false, the callback fires at once, before download
        // returns, and no network request is made.
        if (dest.exists() && !overwrite) {
            callback.onDownloadSuccess(dest);
            return;
        }
        loadFile(context, url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The fetched file stays in Glide's cache; a copy is written to dest so the result
                // survives a cache clear.
                if (copy(resource, dest)) {
                    callback.onDownloadSuccess(dest);
                } else {
                    callback.onDownloadFailed();
                }
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                callback.onDownloadFailed();
            }
        });
    }

    public static void downloadImage(Context context, String url, String dir, String fileName, boolean overwrite,
                                     ImageDownloadCallback callback) {
        download(context, url, dir, fileName, overwrite, callback);
    }

    private static boolean copy(File from, File to) {
        File parent = to.getParentFile();
        // Creates missing parent folders; if that fails, nothing is copied and false is returned.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks: a 20000-byte file is read as 8192, 8192 and 3616 bytes,
            // then read returns -1 and the loop ends.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A partly written dest is closed and deleted so a later call without overwrite does
            // not reuse a truncated file. If opening the input failed, out is still null and dest
            // is left untouched.
            if (out != null) {
                closeQuietly(out);
                to.delete();
            }
            return false;
        } finally {
            closeQuietly(in);
            // out may already be closed on the error path; closing it again goes through
            // closeQuietly, which swallows any IOException.
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void trimMemory(Context context, int level) {
        // level is passed on unchanged to Glide's trimMemory.
        Glide.get(context).trimMemory(level);
    }

    /**
     * Called from a worker thread (the settings' clean task): empties the disk cache there and the
     * memory cache on the main thread, as Glide requires.
     */
    public static void clearImageCache(final Context context) {
        // Posted to the main looper, so the memory clear runs later on the main thread while the
        // disk clear below runs now on the calling thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearMemory(context);
            }
        });
        Glide.get(context).clearDiskCache();
    }
}
