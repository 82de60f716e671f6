/*
 * ResultListener adapter whose hooks for failure, errors, events, raw response text and messages
 * do nothing by default. onSuccess forwards to onResult, so a subclass needs to implement only
 * onResult.
 */
package com.gx.easttv.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

public abstract class SimpleResultListener<ServerDataType,DataType> implements ResultListener<ServerDataType,DataType> {
    /**
     * 失败返回
     */
    public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {

    }

    /**
     * 成功后的回调，交给 onResult
     */
    public void onSuccess(DataType dataType, ServerDataType discoverTabEnity, @Nullable Response response) {
        // A subclass that overrides onSuccess without calling super skips onResult.
        onResult(dataType, discoverTabEnity, response);
    }

    public void onEvent(Object... data) {

    }

    public void onError(Call call, Exception e) {

    }

    public void onResponseText(Response response,String responseStr) {

    }

    public void onMessage(String message) {

    }
}
