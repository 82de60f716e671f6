package com.gx.easttv.core_framework.net.okhttputils.cache;

import android.content.Context;

import java.io.File;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * 响应缓存：按请求设置的 cacheKey 把响应文本存到应用缓存目录
 */
public class CacheManager {

    /**
     * Returns the body saved under the key, or null when there is none or it is older than
     * cacheTime milliseconds. A cacheTime of 0 or less never expires.
     */
    public static synchronized String get(Context context, String key, long cacheTime) {
        File file = file(context, key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            long savedAt = Long.parseLong(source.readUtf8LineStrict());
            if (cacheTime > 0 && System.currentTimeMillis() - savedAt > cacheTime) {
                return null;
            }
            return source.readUtf8();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the body with the save time on a line in front of it.
     */
    public static synchronized void put(Context context, String key, String body) {
        File file = file(context, key);
        if (file == null || body == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(System.currentTimeMillis() + "\n").writeUtf8(body);
        } catch (Exception ignored) {
            file.delete();
        }
    }

    private static File file(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), "okhttputils_cache"), ByteString.encodeUtf8(key).md5().hex());
    }
}
