package com.gx.easttv.core_framework.common.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Response;

/**
 * 描    述 结果回调 接口
 */

public interface ResultListener<ServerDataType,DataType> {

    /**
     *服务器返回结果回调
     * @param dataType  数据类型 -- 自定义的一个model数据类型
     * @param discoverTabEnity 服务器返回数据类型 ，不一样的地方有不同的数据类型
     * @param response 原始响应，可能为空
     */
    void onResult(DataType dataType, ServerDataType discoverTabEnity, @Nullable Response response);
}
