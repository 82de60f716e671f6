/*
 * Carries out the HTTP work for the update widget's HttpManager using OkHttpUtils. The GET and
 * POST methods copy the caller's parameters into HttpParams, dropping any "version" key. They
 * fetch the body as a raw string and pass it, or the error message, to the widget's Callback.
 * download() saves a file through DownloadManager and relays start, progress, error and finish
 * events to the FileCallback.
 */
package com.melrivik.suixingou.business.updateapp;

import android.support.annotation.NonNull;

import com.gx.easttv.core_framework.net.okhttpserver.DownloadManager;
import com.gx.easttv.core_framework.net.okhttpserver.download.DownloadListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.model.Progress;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.update_app.HttpManager;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * 功能描述：GET请求查询版本信息
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> paramMap, @NonNull final Callback callback) {
        HttpParams params = new HttpParams();
        if (!ValidateUtils.isEmpty(paramMap)) {
            // remove() acts on the caller's map itself, so the "version" entry is gone from it
            // after this call.
            paramMap.remove("version");
            for (Map.Entry<String, String> entry: paramMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // JSON parsing is switched off below, so onSuccess never carries data. The body arrives
        // through onRawResponse and is passed on as the plain string that the update manager
        // parses.
        JsonCallbackCtx<String> jsonCallback = new JsonCallbackCtx<String>() {
            @Override
            public void onSuccess(String data, Call call, Response response) {

            }

            @Override
            public void onError(String errorCode, String msg, Call call, Response response, Exception e) {
                // Only the message is forwarded; errorCode and the exception are dropped.
                callback.onError(msg);
            }

            @Override
            public void onRawResponse(Response response, String t) {
                callback.onResponse(t);
            }
        };


        // Runs asynchronously; the callback fires later on whatever thread OkHttpUtils delivers
        // on.
        OkHttpUtils.get(url)
                .params(params)
                .execute(jsonCallback.setParseJson(false));
    }

    /**
     * 功能描述：POST请求查询版本信息
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> paramMap, final @NonNull Callback callback) {
        HttpParams params = new HttpParams();
        if (!ValidateUtils.isEmpty(paramMap)) {
            // Same parameter handling as asyncGet, including mutating the caller's map.
            paramMap.remove("version");
            for (Map.Entry<String, String> entry: paramMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        JsonCallbackCtx<String> jsonCallback = new JsonCallbackCtx<String>() {
            @Override
            public void onSuccess(String data, Call call, Response response) {

            }

            @Override
            public void onError(String errorCode, String msg, Call call, Response response, Exception e) {
                // As in asyncGet, only the error message reaches the update manager.
                callback.onError(msg);
            }

            @Override
            public void onRawResponse(Response response, String t) {
                callback.onResponse(t);
            }
        };

        // Identical to asyncGet apart from the HTTP method.
        OkHttpUtils.post(url)
                .params(params)
                .execute(jsonCallback.setParseJson(false));
    }

    /**
     * 功能描述：下载文件
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, final @NonNull FileCallback callback) {
        // The URL is used as the download task's key. The folder always ends with a separator:
        // "/sdcard/apk" becomes "/sdcard/apk/", and "/sdcard/apk/" stays unchanged. The listener
        // is registered before start() so it is attached from the first event.
        DownloadManager.request(url, OkHttpUtils.get(url))//
                .fileName(fileName)//
                .folder(path + (StringUtils.endsWith(path, File.separator)?"":File.separator))//
                .save()//
                .register(new DownloadListener(fileName) {
                    @Override
                    public void onStart(Progress progress) {
                        if (! ValidateUtils.isEmpty(callback)) {
                            // 准备
                            callback.onBefore();
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        if (! ValidateUtils.isEmpty(callback)) {
                            // 下载中
                            callback.onProgress(progress.fraction, progress.totalSize);
                        }
                        AppLog.logVerboseObject("onProgress>> " + progress);
                    }

                    @Override
                    public void onError(Progress progress) {
                        if (! ValidateUtils.isEmpty(callback)) {
                            // 下载错误
                            String errorMsg = "";
                            if (!ValidateUtils.isEmpty(progress) && !ValidateUtils.isEmpty(progress.exception)) {
                                errorMsg = progress.exception.getMessage();
                            }
                            callback.onError(errorMsg);
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        if (! ValidateUtils.isEmpty(callback)) {
                            // 下载完毕
                            callback.onResponse(file);
                        }
                    }
                }).start();
    }


}
