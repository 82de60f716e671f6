/*
 * Plain mutable snapshot of one download report. DownloadTask fills a fresh instance for every
 * callback. Fields default to zero or null, except totalSize, which defaults to -1.
 */
package com.gx.easttv.core_framework.net.okhttputils.model;

import java.io.File;

/**
 * 下载进度
 */
public class Progress {
    /** 已完成的比例，0 到 1 */
    public float fraction;
    /** 文件总大小（字节），未知时为 -1 */
    public long totalSize = -1;
    /** 已下载大小（字节） */
    public long currentSize;
    /** 下载的文件 */
    public File file;
    /** 出错时的异常 */
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize
                + ", file=" + file + ", exception=" + exception + "}";
    }
}
