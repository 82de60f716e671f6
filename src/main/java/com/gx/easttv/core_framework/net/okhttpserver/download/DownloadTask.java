/*
 * Downloads one request's response body into folder/fileName on a thread of its own and reports to
 * registered listeners through the main-thread Handler. start posts onStart, then spawns the
 * thread that calls run. run streams the body in 8 KB chunks and posts progress at most every 200
 * ms. It then posts a final progress and onFinish, or deletes the partial file and posts onError.
 * folder and fileName must be set before start, because run builds the File from them; if either
 * is unset, run fails into onError. Listeners live in a plain list that the main thread iterates,
 * so register them before start.
 */
package com.gx.easttv.core_framework.net.okhttpserver.download;

import android.os.SystemClock;

import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.Progress;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务：在后台线程把请求的响应写入 folder/fileName，开始、进度、完成、出错在主线程通知监听
 */
public class DownloadTask implements Runnable {
    /**
     * Minimum gap between progress posts. A fast download sends about five updates a second rather
     * than one per buffer.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    public final String tag;
    private final Request request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private String fileName;
    private String folder;

    public DownloadTask(String tag, Request request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    /**
     * Tasks are not kept across runs, so there is nothing to store; kept for the callers' chain.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        // A total of -1 marks the size as unknown until the response arrives, which gives a
        // fraction of 0.
        final Progress progress = progress(0, -1, null, null);
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onStart(progress);
                }
            }
        });
        // onStart is posted before the thread starts, and posts to the main queue run in order, so
        // listeners see onStart before any progress.
        new Thread(this, "download-" + tag).start();
    }

    @Override
    public void run() {
        File file = null;
        long current = 0;
        long total = -1;
        try {
            // Blocking execute on this worker thread. A network failure throws IOException
            // straight into the catch below.
            Response response = request.getCall().execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body closes the response and becomes an IOException,
            // for example "HTTP 404 Not Found". It reaches onError with file still null, so
            // nothing is deleted.
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // contentLength is -1 when the server sends no length. The fraction then stays 0 until
            // the final post.
            total = body.contentLength();
            File dir = new File(folder);
            // The mkdirs result is ignored. A directory that could not be made surfaces as the
            // FileOutputStream failure below.
            dir.mkdirs();
            file = new File(dir, fileName);
            InputStream in = body.byteStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                response.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                // lastPost starts at 0 and elapsedRealtime counts from boot, so the first chunk
                // always posts progress.
                long lastPost = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress(progress(current, total, file, null));
                    }
                }
            } finally {
                out.close();
                response.close();
            }
            // The final total is the byte count actually written, so the fraction is 1 even when
            // the length was unknown: 5000 written gives 5000/5000. An empty body gives 0/0, and
            // the fraction stays 0.
            final Progress done = progress(current, current, file, null);
            final File result = file;
            // Posted before onFinish, so listeners see a last progress report before the finish
            // callback.
            postProgress(done);
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onFinish(result, done);
                    }
                }
            });
        } catch (final Exception e) {
            // Any failure, including the HTTP error above, removes a partly written file. The
            // Progress below still refers to that file.
            if (file != null) {
                file.delete();
            }
            // Carries the bytes written so far and the exception that ended the download.
            final Progress failed = progress(current, total, file, e);
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onError(failed);
                    }
                }
            });
        }
    }

    private void postProgress(final Progress progress) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    /**
     * The fraction is current/total only when total is positive; for example, 2048 of 8192 gives
     * 0.25. Otherwise it is 0, which avoids NaN or infinity from a float division by 0 or -1.
     */
    private static Progress progress(long current, long total, File file, Throwable exception) {
        Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0f;
        progress.file = file;
        progress.exception = exception;
        return progress;
    }

    /**
     * Every post goes through OkHttpUtils.getDelivery, a Handler on the main looper, so listener
     * callbacks all run on the main thread.
     */
    private static void post(Runnable runnable) {
        OkHttpUtils.getInstance().getDelivery().post(runnable);
    }
}
