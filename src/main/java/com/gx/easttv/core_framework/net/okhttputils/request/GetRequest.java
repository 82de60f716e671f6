/*
 * Builds a GET okhttp3.Request from the URL, params and headers kept by the Request base class.
 * Only the string params are used: each value becomes one query parameter appended after any query
 * already in the URL. File params are not sent.
 */
package com.gx.easttv.core_framework.net.okhttputils.request;

import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET 请求：参数拼在地址的查询串里。
 * The builder methods are overridden only to return GetRequest, so a chain keeps its type.
 *
 * @param <T> 响应数据类型
 */
public class GetRequest<T> extends Request<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        // HttpUrl.parse returns null for anything that is not an absolute http or https URL, such
        // as a relative path. The request therefore fails early with the URL in the message.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value == null ? "" : value);
            }
        }
        // Headers from the base class are added after the URL and method are set.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder);
        return builder.build();
    }

    @Override
    public GetRequest tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public GetRequest params(HttpParams params) {
        return super.params(params);
    }

    @Override
    public GetRequest params(String key, String value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest cacheKey(String cacheKey) {
        return super.cacheKey(cacheKey);
    }

    @Override
    public GetRequest cacheTime(long cacheTime) {
        return super.cacheTime(cacheTime);
    }

    @Override
    public GetRequest cacheMode(CacheMode cacheMode) {
        return super.cacheMode(cacheMode);
    }

    @Override
    public GetRequest readTimeOut(long readTimeOut) {
        return super.readTimeOut(readTimeOut);
    }

    @Override
    public GetRequest writeTimeOut(long writeTimeOut) {
        return super.writeTimeOut(writeTimeOut);
    }

    @Override
    public GetRequest connTimeOut(long connTimeOut) {
        return super.connTimeOut(connTimeOut);
    }

    @Override
    public GetRequest retryCount(int retryCount) {
        return super.retryCount(retryCount);
    }
}
