/*
 * Wraps a tag and a prepared request in a new, unstarted DownloadTask. The caller then sets the
 * folder and file name and calls start.
 */
package com.gx.easttv.core_framework.net.okhttpserver;

import com.gx.easttv.core_framework.net.okhttpserver.download.DownloadTask;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;

/**
 * 下载管理：为一个请求创建下载任务
 */
public class DownloadManager {

    public static DownloadTask request(String tag, Request request) {
        return new DownloadTask(tag, request);
    }
}
