/*
 * Callbacks that DownloadTask delivers through a main-thread Handler: start, throttled progress,
 * finish with the file, or error. The tag is fixed at construction and is only carried here for
 * callers.
 */
package com.gx.easttv.core_framework.net.okhttpserver.download;

import com.gx.easttv.core_framework.net.okhttputils.model.Progress;

import java.io.File;

/**
 * 下载监听，全部在主线程回调
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
