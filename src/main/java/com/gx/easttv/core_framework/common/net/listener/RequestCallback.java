/*
 * Base listener for a raw okhttp request. Subclasses must implement onRequestResult, which gets
 * success or failure with the request and a response that may be null. onFinish and onProgress are
 * optional no-op hooks.
 */
package com.gx.easttv.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务请求结果抽象类
 */
public abstract class RequestCallback {
    /**
     * 接口处理结果可能解析错误，服务器错误，网络错误
     * @param isSuccess
     */
   public abstract void onRequestResult(boolean  isSuccess, Request request, @Nullable Response response);

    public void onFinish(boolean  isSuccess, @Nullable Response response, @Nullable Exception e) {

    }

    /**
     * 上传 进度
     *
     * @param currentProgress 进度回调
     */
    public void onProgress(String currentProgress,String finishProgress) {
    }
}
